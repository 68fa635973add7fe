/*
 * Setter contract for an OS type and an OS version.
 */
package com.pelvetor.overseapay.sdk.model;

public interface HasApiVersion {
    public void setOsType(String osType);
    public void setOsVersion(String osVersion);
}
