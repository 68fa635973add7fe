/*
 * Runs the SDK end to end. Before each test, a new StandInServer starts on a free local port and
 * the JVM's HTTP proxy is pointed at it, so DEV-mode requests to the plain-http API base reach it.
 * Then the token is cleared and a real login runs, so every test starts with an empty store and a
 * live session. OverseaPay's settings are static and shared. The next login() puts mode, API
 * version, token and proxy port back. The device, OS, platform, app and language settings made in
 * the first test stay set for the tests after it.
 */
package com.pelvetor.overseapay.sdk;

import com.pelvetor.overseapay.sdk.exception.ApiConnectionException;
import com.pelvetor.overseapay.sdk.exception.AuthenticationException;
import com.pelvetor.overseapay.sdk.exception.ChannelException;
import com.pelvetor.overseapay.sdk.model.ChannelReport;
import com.pelvetor.overseapay.sdk.model.DataPageResult;
import com.pelvetor.overseapay.sdk.model.Login;
import com.pelvetor.overseapay.sdk.model.OrderInfo;
import com.pelvetor.overseapay.sdk.model.RefundInfo;
import com.pelvetor.overseapay.sdk.model.Result;
import com.pelvetor.overseapay.sdk.model.TodayReport;
import com.pelvetor.overseapay.stub.StandInServer;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class OverseaPaySdkTest {
    private StandInServer server;

    @Before
    public void login() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back through getPort; logins are
        // checked against admin and secret.
        server = new StandInServer(0, "admin", "secret");
        // These JVM-wide properties send every plain-http connection through the server, so
        // requests arrive with their absolute URI.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        OverseaPay.setMode(OverseaPay.Mode.DEV);
        OverseaPay.setApiVersion("v1");
        // Clears any token from an earlier test's server, which this new server would not know.
        OverseaPay.setOperatorToken(null);
        assertEquals("Success", LoginService.loginUser("admin", "secret").getResultType());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * outOrderNo is shop- plus the amount, so pay(..., "5") gives shop-5, and two orders with the
     * same amount would share it.
     */
    private static OrderInfo pay(String channel, String amount) throws Exception {
        OrderInfo order = new OrderInfo();
        order.setChannel(channel);
        order.setAmount(new BigDecimal(amount));
        order.setOutOrderNo("shop-" + amount);
        return PayOrderService.create(order).getResult();
    }

    /**
     * Returns the whole Result so tests can check resultType on refunds the server rejects.
     */
    private static Result<RefundInfo> refund(String orderNo, String amount) throws Exception {
        RefundInfo refund = new RefundInfo();
        refund.setOrderNo(orderNo);
        refund.setAmount(new BigDecimal(amount));
        return PayRefundService.create(refund);
    }

    @Test
    public void configurationGoesIntoUrlHeadersAndBody() throws Exception {
        // A second server that records the request. It takes over once the proxy port is switched
        // to it, and keeps the URI, the body and the first value of each header, with the header
        // name lowercased.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Map<String, String> seen = new HashMap<>();
        capture.createContext("/", exchange -> {
            seen.put("uri", exchange.getRequestURI().toString());
            // Reads only the first body line; Gson writes the JSON without line breaks, so that
            // line is the whole body.
            seen.put("body", new Scanner(exchange.getRequestBody(), "UTF-8").nextLine());
            exchange.getRequestHeaders().forEach((name, values) -> seen.put(name.toLowerCase(), values.get(0)));
            byte[] answer = "{\"resultType\":\"Success\",\"result\":null}".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        capture.start();
        System.setProperty("http.proxyPort", String.valueOf(capture.getAddress().getPort()));
        OverseaPay.setApiVersion("v3");
        OverseaPay.setDeviceNo("POS-7");
        OverseaPay.setOs("Android");
        OverseaPay.setOsVersion("13");
        OverseaPay.setPlatform("pos");
        OverseaPay.setAppType("cashier");
        OverseaPay.setAppVersion("1.2");
        OverseaPay.AcceptLanguage = "en-US";
        OverseaPay.DEBUG = true;
        // debug writes to System.out, so it is captured here. It is restored in finally, together
        // with DEBUG and the recorder, even if the call throws.
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            assertEquals("Success", PayOrderService.get("P9").getResultType());
        } finally {
            System.setOut(stdout);
            OverseaPay.DEBUG = false;
            capture.stop(0);
        }
        // v3 replaced the path placeholder, and the request line carried the absolute URI that the
        // proxy route uses.
        assertEquals("http://op-localhost/api/pay/v3/pay/get", seen.get("uri"));
        // The test never set deviceNo on the request; post added it from setDeviceNo, and unset
        // fields are missing from the JSON.
        assertEquals("{\"orderNo\":\"P9\",\"deviceNo\":\"POS-7\"}", seen.get("body"));
        assertEquals("Android", seen.get("x-overseapay-os"));
        assertEquals("13", seen.get("x-overseapay-osversion"));
        assertEquals("pos", seen.get("x-overseapay-platform"));
        assertEquals("cashier", seen.get("x-overseapay-apptype"));
        assertEquals("1.2", seen.get("x-overseapay-appversion"));
        assertEquals("v3", seen.get("x-overseapay-apiversion"));
        assertEquals("en-US", seen.get("accept-language"));
        assertEquals(OverseaPay.getOperatorToken(), seen.get("x-overseapay-operatortoken"));
        assertEquals(OverseaPay.getSubmitToken(), seen.get("x-overseapay-submittoken"));
        assertTrue(seen.get("x-overseapay-client-user-agent").endsWith(OverseaPay.VERSION));
        assertTrue(printed.toString().contains("POST http://op-localhost/api/pay/v3/pay/get"));
        assertTrue(printed.toString().contains("\"resultType\":\"Success\""));
    }

    @Test
    public void loginKeepsTokensOnlyOnSuccess() throws Exception {
        OverseaPay.setOperatorToken(null);
        // A wrong password gets Failed with a null result, and the token cleared just before stays
        // null.
        assertEquals("Failed", LoginService.loginUser("admin", "wrong").getResultType());
        assertNull(OverseaPay.getOperatorToken());
        Login login = LoginService.loginUser("admin", "secret").getResult();
        assertEquals(login.getOperatorToken(), OverseaPay.getOperatorToken());
        assertEquals(login.getSubmitToken(), OverseaPay.getSubmitToken());
        assertEquals(login.getSecretKey(), OverseaPay.getSecretKey());
    }

    @Test
    public void logoffEndsTheSession() throws Exception {
        // The server drops the token from its sessions, so the next call with it gets 401, which
        // post turns into AuthenticationException.
        assertEquals("Success", LoginService.logoff("admin").getResultType());
        assertThrows(AuthenticationException.class, () -> OrderInfoService.getTodayReport());
    }

    @Test
    public void passwordChangesOnlyWithTheCurrentOne() throws Exception {
        // A wrong current password gives Failed; after the change, only the new password logs in.
        assertEquals("Failed", LoginService.updatePassword("admin", "wrong", "new").getResultType());
        assertEquals("Success", LoginService.updatePassword("admin", "secret", "new").getResultType());
        assertEquals("Failed", LoginService.loginUser("admin", "secret").getResultType());
        assertEquals("Success", LoginService.loginUser("admin", "new").getResultType());
    }

    @Test
    public void payOrderIsCreatedReadAndClosed() throws Exception {
        OrderInfo created = pay(PayConstants.Channel.WECHAT, "12.50");
        assertEquals(PayConstants.OrderStatus.WAIT_PAY, created.getStatus());
        OrderInfo read = PayOrderService.get(created.getOrderNo()).getResult();
        // Compared with equals, so the amount has to keep the scale 2 of 12.50 through the round
        // trip.
        assertEquals(new BigDecimal("12.50"), read.getAmount());
        assertEquals(PayConstants.Channel.WECHAT, read.getChannel());
        assertEquals(PayConstants.OrderStatus.CLOSED, PayOrderService.close(created.getOrderNo()).getResult().getStatus());
        assertEquals(PayConstants.OrderStatus.CLOSED, PayOrderService.get(created.getOrderNo()).getResult().getStatus());
        OrderInfo noAmount = new OrderInfo();
        noAmount.setChannel(PayConstants.Channel.ALI);
        // A missing amount counts as zero and is answered Invalid_Data with HTTP 200, so no
        // exception is raised.
        assertEquals("Invalid_Data", PayOrderService.create(noAmount).getResultType());
    }

    @Test
    public void refundIsCreatedAndReadButNeverAboveWhatIsLeft() throws Exception {
        String orderNo = pay(PayConstants.Channel.ALI, "30").getOrderNo();
        RefundInfo refund = refund(orderNo, "20").getResult();
        assertEquals(PayConstants.RefundStatus.REFUND_OK, refund.getStatus());
        assertEquals(new BigDecimal("20"), PayRefundService.get(refund.getRefundNo()).getResult().getAmount());
        // An order of 30 refunded 20 leaves 10: 10.01 is above that and fails, while exactly 10 is
        // still allowed.
        assertEquals("Failed", refund(orderNo, "10.01").getResultType());
        assertEquals("Success", refund(orderNo, "10").getResultType());
    }

    @Test
    public void historyFindsAnOrderByEachKeyAndUpdatesIt() throws Exception {
        OrderInfo order = pay(PayConstants.Channel.WECHAT, "5");
        assertEquals("shop-5", OrderInfoService.getOrderInfo(order.getOrderNo()).getResult().getOutOrderNo());
        assertEquals(order.getOrderNo(), OrderInfoService.getOrderInfoByOutOrderNo("shop-5").getResult().getOrderNo());
        assertEquals(order.getOrderNo(), OrderInfoService.getOrderInfoByThirdTradeNo(order.getThirdTradeNo()).getResult().getOrderNo());
        // update overwrites the stored fields with the ones sent, so the new status is read back
        // afterwards.
        order.setStatus(PayConstants.OrderStatus.PAY_OK);
        OrderInfoService.updateOrderInfo(order);
        assertEquals(PayConstants.OrderStatus.PAY_OK, OrderInfoService.getOrderInfo(order.getOrderNo()).getResult().getStatus());
    }

    @Test
    public void historyPagesOrdersAndRefundsById() throws Exception {
        // Orders and refunds share one id counter: these orders get ids 1 to 3 and the refund gets
        // 4.
        String orderNo = pay(PayConstants.Channel.WECHAT, "1").getOrderNo();
        pay(PayConstants.Channel.WECHAT, "2");
        pay(PayConstants.Channel.WECHAT, "3");
        refund(orderNo, "0.5");
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 2);
        List<OrderInfo> first = OrderInfoService.pageOrderInfo(null, params).getResult().getList();
        assertEquals(2, first.size());
        // The first page holds ids 1 and 2; passing 2 as the last id seen leaves only the order of
        // 3.
        DataPageResult<OrderInfo> next = OrderInfoService.pageOrderInfo(first.get(1).getId(), params);
        assertEquals(new BigDecimal("3"), next.getResult().getList().get(0).getAmount());
        assertEquals(1, next.getResult().getList().size());
        assertEquals(orderNo, OrderInfoService.pageRefundInfo(null, params).getResult().getList().get(0).getOrderNo());
    }

    @Test
    public void historyFindsAndListsAnOrdersRefunds() throws Exception {
        String orderNo = pay(PayConstants.Channel.ALI, "9").getOrderNo();
        String refundNo = refund(orderNo, "4").getResult().getRefundNo();
        // Refunds of 4 and 5 together use up the 9 exactly, so both succeed.
        refund(orderNo, "5");
        assertEquals(new BigDecimal("4"), OrderInfoService.getRefund(refundNo).getResult().getAmount());
        assertEquals(refundNo, OrderInfoService.getRefund(orderNo, refundNo).getResult().getRefundNo());
        // When both numbers are given, both have to match; there is no order P0, so the answer is
        // Failed.
        assertEquals("Failed", OrderInfoService.getRefund("P0", refundNo).getResultType());
        assertEquals(2, OrderInfoService.listRefund(orderNo).getResult().size());
    }

    @Test
    public void todayReportTotalsOrdersAndCountsPaidOnesPerChannel() throws Exception {
        // Totals are 40 + 15 = 55 over 2 orders. Only the WeChat order is made PAY_OK, so WeChat
        // counts 1 paid order of 40 plus its refund of 6. Alipay, still WAIT_PAY, counts 0.
        OrderInfo paid = pay(PayConstants.Channel.WECHAT, "40");
        pay(PayConstants.Channel.ALI, "15");
        paid.setStatus(PayConstants.OrderStatus.PAY_OK);
        OrderInfoService.updateOrderInfo(paid);
        refund(paid.getOrderNo(), "6");
        TodayReport report = OrderInfoService.getTodayReport().getResult();
        assertEquals("55", report.getTotalOrderAmount());
        assertEquals("2", report.getTotalOrderCount());
        ChannelReport wechat = report.getList().get(0);
        assertEquals(PayConstants.Channel.WECHAT, wechat.getChannel());
        assertEquals("40", wechat.getSuccessOrderAmount());
        assertEquals("1", wechat.getSuccessOrderCount());
        assertEquals("6", wechat.getSuccessRefundAmount());
        assertEquals("0", report.getList().get(1).getSuccessOrderCount());
    }

    @Test
    public void errorsRaiseTheDeclaredExceptions() throws Exception {
        // Unknown channel gives 402 and ChannelException. No token header gives 401 and
        // AuthenticationException. A stopped server refuses the connection, which gives
        // ApiConnectionException.
        assertThrows(ChannelException.class, () -> pay("UnionPay", "1"));
        OverseaPay.setOperatorToken(null);
        assertThrows(AuthenticationException.class, () -> OrderInfoService.getTodayReport());
        server.stop();
        assertThrows(ApiConnectionException.class, () -> OrderInfoService.getTodayReport());
        // With no mode set, the SDK throws its own RuntimeException; login() sets the mode back
        // for the next test.
        OverseaPay.setMode(null);
        assertEquals("Mode has not been set", assertThrows(RuntimeException.class, OrderInfoService::getTodayReport).getMessage());
    }
}
