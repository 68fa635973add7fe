package com.pelvetor.overseapay.sdk.exception;

/**
 * Thrown when the API rate limit is exceeded.
 */
public class RateLimitException extends SdkException {
    private static final long serialVersionUID = 1L;
    
    /**
     * Keeps the original cause next to the message for inspection.
     */
    public RateLimitException(String message, Throwable e) {
        super(message, e);
    }
}
