/*
 * Setter contract for types carrying a device number.
 */
package com.pelvetor.overseapay.sdk.model;

public interface HasDeviceNo {
    public void setDeviceNo(String deviceNo);
}
