/*
 * Setter contract for types carrying an app type and app version.
 */
package com.pelvetor.overseapay.sdk.model;

public interface HasAppType {
    public void setAppType(String appType);
    public void setAppVersion(String appVersion);
}
