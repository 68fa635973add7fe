/*
 * ApiResource.post throws this for HTTP 400 or 404 answers; the message holds the status, URL and
 * body.
 */
package com.pelvetor.overseapay.sdk.exception;

/**
 * Invalid parameters in the request.
 */
public class InvalidRequestException extends SdkException {
    private static final long serialVersionUID = 1L;

    public InvalidRequestException(String message, Throwable e) {
        super(message, e);
    }
}
