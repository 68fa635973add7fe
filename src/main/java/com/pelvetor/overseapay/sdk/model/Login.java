/*
 * Sends the username and password. The operator token, submit token and secret key have no setters
 * and come back through Gson, and the test expects them to be copied into OverseaPay.
 */
package com.pelvetor.overseapay.sdk.model;

public class Login extends AbstractObject implements HasDeviceNo {

    String username;

    String password;

    String operatorToken;

    String submitToken;

    String secretKey;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOperatorToken() {
        return operatorToken;
    }

    public String getSubmitToken() {
        return submitToken;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
