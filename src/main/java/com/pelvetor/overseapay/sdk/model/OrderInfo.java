/*
 * A payment order that is sent to create, look up or update one, and is read back from each order
 * answer. The caller sets channel, amount and outOrderNo. The test reads orderNo, thirdTradeNo and
 * status from what the server returns, and compares status with PayConstants.OrderStatus.
 */
package com.pelvetor.overseapay.sdk.model;

import java.math.BigDecimal;

public class OrderInfo extends AbstractObject implements HasDeviceNo {

    /**
     * No setter; the test passes it back to pageOrderInfo as the last id of the previous page.
     */
    Integer id;

    String orderNo;

    String outOrderNo;

    String thirdTradeNo;

    String channel;

    /**
     * BigDecimal equals counts scale, so 12.50 and 12.5 are not equal.
     */
    BigDecimal amount;

    Integer status;

    public Integer getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public String getThirdTradeNo() {
        return thirdTradeNo;
    }

    public void setThirdTradeNo(String thirdTradeNo) {
        this.thirdTradeNo = thirdTradeNo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
