/*
 * Holds the SDK's shared constants: payment channel names and the numeric status codes for orders
 * and refunds.
 */
package com.pelvetor.overseapay.sdk;

/**
 * 公共常量
 *
 */
public class PayConstants {

    /**
     * Package-private, so code outside this package cannot use these channel labels.
     */
    interface Channel {

        String WECHAT = "WeChat";

        String ALI = "Alipay";
    }

    /**
     * Codes are not consecutive, and 2, 5 and 6 have no constant. They are Integer objects, so
     * compare them with equals.
     */
    interface OrderStatus {
        /** 待支付 */
        Integer WAIT_PAY = 0;

        /** 支付成功 */
        Integer PAY_OK = 1;

        /** 支付失败 */
        Integer PAY_FAIL = 3;

        /** 关闭 */
        Integer CLOSED = 4;

        /** 支付中 */
        Integer USER_PAYING = 7;

    }

    interface RefundStatus {
        /** 待退款 */
        Integer WAIT_REFUND = 0;

        /** 退款成功 */
        Integer REFUND_OK = 1;

        /** 退款中 */
        Integer REFUNDING = 2;

        /** 退款失败 */
        Integer REFUND_FAIL = 3;
    }

}
