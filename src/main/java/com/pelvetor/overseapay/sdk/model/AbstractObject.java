/*
 * ApiResource.post fills deviceNo from OverseaPay on HasDeviceNo params before sending them.
 */
package com.pelvetor.overseapay.sdk.model;

public abstract class AbstractObject {
    String deviceNo;

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
