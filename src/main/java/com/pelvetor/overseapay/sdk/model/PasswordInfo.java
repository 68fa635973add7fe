/*
 * Asks to replace currentPassword with newPassword for username. The test expects a wrong
 * currentPassword to give Failed, and expects the old password to stop logging in afterwards.
 */
package com.pelvetor.overseapay.sdk.model;

public class PasswordInfo extends AbstractObject implements HasDeviceNo {

    String username;

    String currentPassword;

    String newPassword;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
