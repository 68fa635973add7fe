/*
 * Offers static calls that create, close and look up payment orders through the request helper
 * inherited from ApiResource. Each call passes an OrderInfo and a path holding an {apiVersion}
 * placeholder. It asks for the reply to be read as an OrderInfo wrapped in a Result. The close and
 * get calls build a new OrderInfo with only the order number set. Every call declares the same six
 * checked exceptions, which callers must handle or rethrow.
 */
package com.pelvetor.overseapay.sdk;

import com.pelvetor.overseapay.sdk.exception.ApiConnectionException;
import com.pelvetor.overseapay.sdk.exception.ApiException;
import com.pelvetor.overseapay.sdk.exception.AuthenticationException;
import com.pelvetor.overseapay.sdk.exception.ChannelException;
import com.pelvetor.overseapay.sdk.exception.InvalidRequestException;
import com.pelvetor.overseapay.sdk.exception.RateLimitException;
import com.pelvetor.overseapay.sdk.model.OrderInfo;
import com.pelvetor.overseapay.sdk.model.Result;
import com.pelvetor.overseapay.sdk.net.ApiResource;

public class PayOrderService extends ApiResource {
    /**
     * 订单创建
     *
     * @param params params
     * @return Result
     */
    public static Result<OrderInfo> create(OrderInfo params) throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {
        // The caller's OrderInfo goes to request unchanged. No field is checked or filled in here.
        return request("/pay/{apiVersion}/pay/create", params, OrderInfo.class);
    }

    /**
     * 关闭订单
     *
     * @param orderNo 订单号
     * @return Result
     */
    public static Result<OrderInfo> close(String orderNo) throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {
        // A fresh object carries just the order number. No other caller data is set for a close.
        OrderInfo closeOrder = new OrderInfo();
        closeOrder.setOrderNo(orderNo);
        return request("/pay/{apiVersion}/pay/close", closeOrder, OrderInfo.class);
    }

    /**
     * 获取订单信息
     *
     * @param orderNo  订单号
     * @return Result
     */
    public static Result<OrderInfo> get(String orderNo) throws AuthenticationException, InvalidRequestException, ApiConnectionException, ApiException, ChannelException, RateLimitException {
        // This is built the same way as in close. Only the path's last segment tells the two
        // requests apart.
        OrderInfo payOrder = new OrderInfo();
        payOrder.setOrderNo(orderNo);
        return request("/pay/{apiVersion}/pay/get", payOrder, OrderInfo.class);
    }

}
