/*
 * Holds one channel's row of the daily report, with success totals for orders and refunds and a
 * plain getter and setter for each field. Amounts and counts are Strings, so callers must parse
 * them before any arithmetic.
 */
package com.pelvetor.overseapay.sdk.model;

public class ChannelReport extends AbstractObject implements HasDeviceNo {

    String channel;

    /**
     * Kept as text, so callers parse it (for example with BigDecimal) before summing; the class
     * has no currency field.
     */
    String successOrderAmount;

    /**
     * A String rather than a number, so it needs parsing before comparison or addition.
     */
    String successOrderCount;

    String successRefundAmount;

    String successRefundCount;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSuccessOrderAmount() {
        return successOrderAmount;
    }

    public void setSuccessOrderAmount(String successOrderAmount) {
        this.successOrderAmount = successOrderAmount;
    }

    public String getSuccessOrderCount() {
        return successOrderCount;
    }

    public void setSuccessOrderCount(String successOrderCount) {
        this.successOrderCount = successOrderCount;
    }

    public String getSuccessRefundAmount() {
        return successRefundAmount;
    }

    public void setSuccessRefundAmount(String successRefundAmount) {
        this.successRefundAmount = successRefundAmount;
    }

    public String getSuccessRefundCount() {
        return successRefundCount;
    }

    public void setSuccessRefundCount(String successRefundCount) {
        this.successRefundCount = successRefundCount;
    }
}
