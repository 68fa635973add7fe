package com.pelvetor.overseapay.sdk.exception;

/**
 * Failure to connect to the API.
 */
public class ApiConnectionException extends SdkException {
    private static final long serialVersionUID = 1L;

    /**
     * ApiResource.post throws it for IOException and TLS setup failures, keeping the cause.
     */
    public ApiConnectionException(String message, Throwable e) {
        super(message, e);
    }
}
