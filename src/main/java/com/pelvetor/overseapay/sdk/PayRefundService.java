/*
 * Offers static calls that create and look up refunds through the request helper inherited from
 * ApiResource. Each call passes a RefundInfo and a path holding an {apiVersion} placeholder. It
 * expects the reply as a RefundInfo wrapped in a Result. These calls follow the same pattern and
 * throw the same exceptions as the order calls.
 */
package com.pelvetor.overseapay.sdk;

import com.pelvetor.overseapay.sdk.exception.ApiConnectionException;
import com.pelvetor.overseapay.sdk.exception.ApiException;
import com.pelvetor.overseapay.sdk.exception.AuthenticationException;
import com.pelvetor.overseapay.sdk.exception.ChannelException;
import com.pelvetor.overseapay.sdk.exception.InvalidRequestException;
import com.pelvetor.overseapay.sdk.exception.RateLimitException;
import com.pelvetor.overseapay.sdk.model.RefundInfo;
import com.pelvetor.overseapay.sdk.model.Result;
import com.pelvetor.overseapay.sdk.net.ApiResource;

public class PayRefundService extends ApiResource {

    /**
     * 创建退款订单
     *
     * @param params RefundInfo
     * @return Result
     */
    public static Result<RefundInfo> create(RefundInfo params) throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {
        // The caller's RefundInfo is passed to request as given. Nothing is validated or defaulted
        // here.
        return request("/pay/{apiVersion}/refund/create", params, RefundInfo.class);
    }

    /**
     * 获取退款订单
     *
     * @param refundNo 退款单号
     * @return Result
     */
    public static Result<RefundInfo> get(String refundNo) throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {
        // A lookup needs only the refund number, so a new RefundInfo with just that field set is
        // used as the request object.
        RefundInfo refundOrder = new RefundInfo();
        refundOrder.setRefundNo(refundNo);
        return request("/pay/{apiVersion}/refund/get", refundOrder, RefundInfo.class);
    }

}
