/*
 * Setter contract for OS type, platform and OS version values.
 */
package com.pelvetor.overseapay.sdk.model;

public interface HasOsType {
    public void setOsType(String osType);
    public void setPlatform(String platform);
    public void setOsVersion(String osVersion);
}
