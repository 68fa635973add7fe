/*
 * One page of items; list stays null until Gson or setList fills it.
 */
package com.pelvetor.overseapay.sdk.model;

import java.util.List;

public class DataPage<T extends AbstractObject> {
    List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

}
