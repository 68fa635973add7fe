/*
 * Exposes order and refund history lookups, paged listings, an order update and today's report as
 * static calls on the inherited request helpers. The three getOrderInfo variants post to the same
 * path and differ only in which identifier is set on a fresh OrderInfo. The two getRefund
 * overloads likewise share one path. Single records come back through request, pages through
 * requestPage and the full refund list through requestList. The paging methods write a cursor into
 * the caller's map, so that map is both input and modified state.
 */
package com.pelvetor.overseapay.sdk;

import com.pelvetor.overseapay.sdk.exception.ApiConnectionException;
import com.pelvetor.overseapay.sdk.exception.ApiException;
import com.pelvetor.overseapay.sdk.exception.AuthenticationException;
import com.pelvetor.overseapay.sdk.exception.ChannelException;
import com.pelvetor.overseapay.sdk.exception.InvalidRequestException;
import com.pelvetor.overseapay.sdk.exception.RateLimitException;
import com.pelvetor.overseapay.sdk.model.DataPageResult;
import com.pelvetor.overseapay.sdk.model.ListResult;
import com.pelvetor.overseapay.sdk.model.OrderInfo;
import com.pelvetor.overseapay.sdk.model.RefundInfo;
import com.pelvetor.overseapay.sdk.model.Result;
import com.pelvetor.overseapay.sdk.model.TodayReport;
import com.pelvetor.overseapay.sdk.net.ApiResource;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoService extends ApiResource{

    public static Result<OrderInfo> getOrderInfo(String orderNo)
            throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderNo(orderNo);

        // Only orderNo is set; every other field keeps the model's default.
        return request("/history/orderInfo/get", orderInfo, OrderInfo.class);
    }

    public static Result<OrderInfo> getOrderInfoByOutOrderNo(String outOrderNo)
            throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOutOrderNo(outOrderNo);

        return request("/history/orderInfo/get", orderInfo, OrderInfo.class);
    }

    public static Result<OrderInfo> getOrderInfoByThirdTradeNo(String thirdTradeNo)
            throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setThirdTradeNo(thirdTradeNo);

        return request("/history/orderInfo/get", orderInfo, OrderInfo.class);
    }






    /**
     * The caller's map receives the cursor entry, so it must be mutable: an immutable map such as
     * Map.of throws UnsupportedOperationException, and a null map throws NullPointerException.
     */
    public static DataPageResult<OrderInfo> pageOrderInfo(Integer lastIdInPreviousPage, Map<String, Object> params)
            throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {

        // Any existing "lastIdInPreviousPage" entry is overwritten, so one map can be reused page
        // after page. For example, pass the id of the last row of page 1 to fetch page 2. A null
        // cursor is stored as is, which some Map types reject.
        params.put("lastIdInPreviousPage",lastIdInPreviousPage);

        return requestPage("/history/orderInfo/page", params, OrderInfo.class);
    }

    /**
     * Same cursor contract as pageOrderInfo, but against the refund history path and typed as
     * RefundInfo.
     */
    public static DataPageResult<RefundInfo> pageRefundInfo(Integer lastIdInPreviousPage, Map<String, Object> params)
            throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {

        params.put("lastIdInPreviousPage",lastIdInPreviousPage);

        return requestPage("/history/refundInfo/page", params, RefundInfo.class);
    }

    public static Result<OrderInfo> updateOrderInfo(OrderInfo orderInfo)
            throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {

        // The caller's object is sent as given, with whichever fields it has set.
        return request("/history/orderInfo/update", orderInfo, OrderInfo.class);
    }

    public static Result<RefundInfo> getRefund(String refundNo)
            throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {

        RefundInfo refundInfo = new RefundInfo();
        refundInfo.setRefundNo(refundNo);

        return request("/history/refundInfo/get", refundInfo, RefundInfo.class);
    }

    public static Result<TodayReport> getTodayReport()
            throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {
        // This endpoint takes no parameters, so a fresh empty map serves as the body.
        return request("/report/orderInfo/today", new HashMap<>(), TodayReport.class);
    }

    public static Result<RefundInfo> getRefund(String orderNo, String refundNo)
            throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {

        RefundInfo refundInfo = new RefundInfo();
        refundInfo.setOrderNo(orderNo);
        refundInfo.setRefundNo(refundNo);

        // Same path as the single-argument getRefund, but the order number is sent alongside the
        // refund number.
        return request("/history/refundInfo/get", refundInfo, RefundInfo.class);
    }

    public static ListResult<RefundInfo> listRefund(String orderNo)
            throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {

        RefundInfo refundInfo = new RefundInfo();
        refundInfo.setOrderNo(orderNo);

        // Returns every refund for the order in one ListResult, with no paging cursor.
        return requestList("/history/refundInfo/list", refundInfo, RefundInfo.class);
    }
}
