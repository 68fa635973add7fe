/*
 * Names the operator whose session a logoff request ends.
 */
package com.pelvetor.overseapay.sdk.model;

public class Logoff extends AbstractObject implements HasDeviceNo {

    String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
