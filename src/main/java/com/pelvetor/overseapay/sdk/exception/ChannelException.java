/*
 * ApiResource.post throws this for an HTTP 402 answer, with no cause attached.
 */
package com.pelvetor.overseapay.sdk.exception;

/**
 * Error from the payment channel.
 */
public class ChannelException extends SdkException {
    private static final long serialVersionUID = 1L;

    public ChannelException(String message, Throwable e) {
        super(message, e);
    }
}
