/*
 * Holds today's order summary: the overall amount and count as Strings plus a per-channel
 * breakdown, and is the result type of OrderInfoService.getTodayReport.
 */
package com.pelvetor.overseapay.sdk.model;

import java.util.List;

public class TodayReport extends AbstractObject implements HasDeviceNo {
    String totalOrderAmount;

    String totalOrderCount;

    /**
     * The getter and setter share this list instance, so a caller's changes to it show up here. It
     * stays null until set.
     */
    List<ChannelReport> list;

    public String getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(String totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public String getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(String totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public List<ChannelReport> getList() {
        return list;
    }

    public void setList(List<ChannelReport> list) {
        this.list = list;
    }
}
