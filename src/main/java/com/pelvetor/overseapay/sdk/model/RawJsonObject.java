/*
 * Model exposing an untyped Gson JsonObject through a public field.
 */
package com.pelvetor.overseapay.sdk.model;

import com.google.gson.JsonObject;

public class RawJsonObject extends AbstractObject {
    public JsonObject json;
}
