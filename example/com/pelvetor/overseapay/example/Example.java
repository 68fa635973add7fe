/*
 * Runs the SDK once from the command line, with the operator's username and password in args[0]
 * and args[1]. Logging in comes before any other call because later calls send the tokens that
 * login stores. Each channel gets a 25.00 order with its own outOrderNo (shop-WeChat, then
 * shop-Alipay), and each order is fetched back by the orderNo the server returns. Exceptions are
 * not caught, so any SDK error ends main.
 */
package com.pelvetor.overseapay.example;

import com.google.gson.Gson;
import com.pelvetor.overseapay.sdk.LoginService;
import com.pelvetor.overseapay.sdk.OrderInfoService;
import com.pelvetor.overseapay.sdk.OverseaPay;
import com.pelvetor.overseapay.sdk.PayOrderService;
import com.pelvetor.overseapay.sdk.PayRefundService;
import com.pelvetor.overseapay.sdk.model.OrderInfo;
import com.pelvetor.overseapay.sdk.model.RefundInfo;

import java.math.BigDecimal;

/**
 * A caller of the SDK: logs in, creates an order in each channel, reads one back, refunds part of it
 * and prints today's report. Arguments: the operator's username and password.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // ApiResource reads these settings on every request, putting them into headers and the
        // device number into the body, so they have to be set before the first call.
        OverseaPay.setMode(OverseaPay.Mode.DEV);
        OverseaPay.setApiVersion("v1");
        OverseaPay.setDeviceNo("POS-0001");
        OverseaPay.setAppType("cashier");
        OverseaPay.setAppVersion("1.0.0");
        OverseaPay.setPlatform("Android");
        OverseaPay.setOs("Android");
        OverseaPay.setOsVersion("13");
        Gson gson = new Gson();

        System.out.println("login: " + LoginService.loginUser(args[0], args[1]).getResultType());
        // After the loop this holds the last order created, the Alipay one, and the refund below
        // is made against it.
        String orderNo = null;
        for (String channel : new String[]{"WeChat", "Alipay"}) {
            OrderInfo order = new OrderInfo();
            order.setChannel(channel);
            order.setAmount(new BigDecimal("25.00"));
            order.setOutOrderNo("shop-" + channel);
            orderNo = PayOrderService.create(order).getResult().getOrderNo();
            System.out.println("created: " + gson.toJson(PayOrderService.get(orderNo).getResult()));
        }
        RefundInfo refund = new RefundInfo();
        refund.setOrderNo(orderNo);
        refund.setAmount(new BigDecimal("10.00"));
        System.out.println("refund: " + gson.toJson(PayRefundService.create(refund).getResult()));
        System.out.println("today: " + gson.toJson(OrderInfoService.getTodayReport().getResult()));
    }
}
