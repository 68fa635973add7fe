/*
 * Base of every answer; resultType is its outcome, such as Success, Failed or Invalid_Data.
 */
package com.pelvetor.overseapay.sdk.model;

public abstract class AbstractResult {
    String resultType;

    public String getResultType() {
        return resultType;
    }
}
