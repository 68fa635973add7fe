/*
 * Abstract checked base for SDK exceptions; the one-argument constructor passes a null cause, and
 * the other keeps the given cause.
 */
package com.pelvetor.overseapay.sdk.exception;

/**
 * Base class for SDK-related exceptions.
 */
public abstract class SdkException extends Exception {
    private static final long serialVersionUID = 1L;

    public SdkException(String message) {
        super(message, null);
    }

    public SdkException(String message, Throwable e) {
        super(message, e);
    }
}
