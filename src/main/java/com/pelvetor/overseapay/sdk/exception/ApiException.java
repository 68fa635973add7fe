/*
 * Checked SDK exception that always carries both a message and a cause.
 */
package com.pelvetor.overseapay.sdk.exception;

/**
 * Error returned by the API.
 */
public class ApiException extends SdkException {
    private static final long serialVersionUID = 1L;

    public ApiException(String message, Throwable e) {
        super(message, e);
    }
}
