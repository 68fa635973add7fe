package com.pelvetor.overseapay.sdk.exception;

/**
 * Failure to properly authenticate against the API.
 */
public class AuthenticationException extends SdkException {
    private static final long serialVersionUID = 1L;
    
    /**
     * Message-only, so getCause on this exception returns null.
     */
    public AuthenticationException(String message) {
        super(message);
    }
}
