/*
 * Gson deserializer for single-object responses. It parses the envelope with default naming, then
 * re-parses result with underscore naming into the type argument of typeOfT. The exception is a
 * Login argument, whose default-naming parse is kept.
 */
package com.pelvetor.overseapay.sdk.serializer;

import com.pelvetor.overseapay.sdk.model.AbstractObject;
import com.pelvetor.overseapay.sdk.model.Result;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/*
 * Custom deserializer for Result.
 */
public class ResultDeserializer implements JsonDeserializer<Result> {

    @Override
    public Result deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        Result<AbstractObject> result = new GsonBuilder().create().fromJson(json, typeOfT);

        // result must be present and, when not JSON null, a JSON object, or getAsJsonObject
        // throws.
        if (!jsonObject.get("result").isJsonNull()) {
            JsonObject resultJson = jsonObject.getAsJsonObject("result");

            ParameterizedType parameterizedType = (ParameterizedType) typeOfT;
            // The greedy pattern strips everything up to the last dot: "class a.b.Login" becomes
            // "Login".
            String typeName = parameterizedType.getActualTypeArguments()[0].toString().replaceAll("^.*\\.", "");
            // For Login, the object from the default-naming parse stays as the result.
            if (typeName.equals("Login") || resultJson.isJsonNull()) {
                // Do nothing
            } else {
                // 修改Gson默认以首字母小写的风格解析
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

                // Example: for Result<Foo>, a Foo field orderNo is read from order_no.
                AbstractObject abstractObject = gson.fromJson(resultJson, parameterizedType.getActualTypeArguments()[0]);
                result.setResult(abstractObject);
            }
        }

        return result;
    }
}
