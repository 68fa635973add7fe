/*
 * Response wrapper whose package-private result holds a typed DataPage; DataPageResultDeserializer
 * replaces its list.
 */
package com.pelvetor.overseapay.sdk.model;

public class DataPageResult<T extends AbstractObject> extends AbstractResult {
    DataPage<T> result;

    public DataPage<T> getResult() {
        return result;
    }

    public void setResult(DataPage<T> result) {
        this.result = result;
    }

}
