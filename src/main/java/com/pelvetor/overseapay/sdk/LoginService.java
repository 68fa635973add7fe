/*
 * Wraps the account endpoints (login, logoff, password change) as static calls that each build a
 * request model, send it to a fixed path through the inherited request helper and return the typed
 * Result. Only loginUser touches shared state: on a successful result it copies the operator
 * token, submit token and secret key into OverseaPay's static settings. The other two methods only
 * send their request and return the response.
 */
package com.pelvetor.overseapay.sdk;

import com.pelvetor.overseapay.sdk.exception.ApiConnectionException;
import com.pelvetor.overseapay.sdk.exception.ApiException;
import com.pelvetor.overseapay.sdk.exception.AuthenticationException;
import com.pelvetor.overseapay.sdk.exception.ChannelException;
import com.pelvetor.overseapay.sdk.exception.InvalidRequestException;
import com.pelvetor.overseapay.sdk.exception.RateLimitException;
import com.pelvetor.overseapay.sdk.model.Login;
import com.pelvetor.overseapay.sdk.model.Logoff;
import com.pelvetor.overseapay.sdk.model.PasswordInfo;
import com.pelvetor.overseapay.sdk.model.Result;
import com.pelvetor.overseapay.sdk.model.ResultType;
import com.pelvetor.overseapay.sdk.net.ApiResource;

public class LoginService extends ApiResource {
    public static Result<Login> loginUser(String userName, String password)
            throws InvalidRequestException, ApiConnectionException, RateLimitException, ApiException, AuthenticationException, ChannelException {

        Login loginUser = new Login();
        loginUser.setUsername(userName);
        loginUser.setPassword(password);
        Result<Login> result = request("/login", loginUser, Login.class);
        // The match ignores case, so "success" also counts. Any other result type leaves the
        // stored tokens as they were, so a failed login keeps the values from an earlier
        // successful one.
        if (ResultType.SUCCESS.getValue().equalsIgnoreCase(result.getResultType())){
            OverseaPay.setOperatorToken(result.getResult().getOperatorToken());
            OverseaPay.setSubmitToken(result.getResult().getSubmitToken());
            OverseaPay.setSecretKey(result.getResult().getSecretKey());
        }
        return result;
    }

    public static Result<Login> logoff(String userName)
            throws InvalidRequestException, ApiConnectionException, RateLimitException, ApiException, AuthenticationException, ChannelException {

        Logoff logoff = new Logoff();
        logoff.setUsername(userName);

        // The response is parsed as Login, and the tokens stored by loginUser are not cleared
        // here.
        return request("/logoff", logoff, Login.class);
    }

    public static Result<Login> updatePassword(String userName , String currentPassword,String newPassword)
            throws InvalidRequestException, ApiConnectionException, RateLimitException, ApiException, AuthenticationException, ChannelException {

        PasswordInfo password = new PasswordInfo();
        password.setUsername(userName);
        password.setCurrentPassword(currentPassword);
        password.setNewPassword(newPassword);

        // Both the current and the new password go in the same body; the response is again typed
        // as Login.
        return request("/system/password/save", password, Login.class);
    }
}
