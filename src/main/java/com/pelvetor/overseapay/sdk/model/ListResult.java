/*
 * An answer that holds a list; ApiResource.requestList asks Gson for ListResult of the item class.
 */
package com.pelvetor.overseapay.sdk.model;

import java.util.List;

public class ListResult<T extends AbstractObject> extends AbstractResult {
    List<T> result;

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }

}
