/*
 * Response wrapper holding one typed result object, which ResultDeserializer replaces.
 */
package com.pelvetor.overseapay.sdk.model;

public class Result<T extends AbstractObject> extends AbstractResult {
    T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

}
