/*
 * A refund of amount against the order named by orderNo. id, refundNo and status come back in the
 * answer, and id and status have no setter. The test expects a refund above what is left of the
 * order to give Failed.
 */
package com.pelvetor.overseapay.sdk.model;

import java.math.BigDecimal;

public class RefundInfo extends AbstractObject implements HasDeviceNo {

    Integer id;

    String refundNo;

    String orderNo;

    BigDecimal amount;

    Integer status;

    public Integer getId() {
        return id;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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
}
