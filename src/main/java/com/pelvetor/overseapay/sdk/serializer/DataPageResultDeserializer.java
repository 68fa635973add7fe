/*
 * Gson deserializer for paged responses. It first builds the whole DataPageResult with default
 * field naming. Then, when result.list is present, it re-parses each element with underscore
 * naming into the type argument of typeOfT and swaps in the new list.
 */
package com.pelvetor.overseapay.sdk.serializer;

import com.pelvetor.overseapay.sdk.model.AbstractObject;
import com.pelvetor.overseapay.sdk.model.DataPageResult;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/*
 * Custom deserializer for DataPageResult.
 */
public class DataPageResultDeserializer implements JsonDeserializer<DataPageResult> {

    @Override
    public DataPageResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // A fresh Gson has no custom adapters, so this does not re-enter this deserializer; it
        // fills fields by their exact Java names.
        DataPageResult<AbstractObject> dataPageResult = new GsonBuilder().create().fromJson(json, typeOfT);

        // The result key must exist: get returns null for an absent key, so only an explicit JSON
        // null skips the rewrite.
        if (!jsonObject.get("result").isJsonNull()) {
            JsonObject dataPageJson = jsonObject.getAsJsonObject("result");

            if (!dataPageJson.get("list").isJsonNull()) {
                JsonArray listJson = dataPageJson.getAsJsonArray("list");
                // ParameterizedType 是一个泛型容器
                ParameterizedType parameterizedType = (ParameterizedType) typeOfT;
                // 修改Gson默认以首字母小写的风格解析
                Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

                List list = new ArrayList<AbstractObject>();
                for (int i = 0; i < listJson.size(); i++) {
                    // For DataPageResult<Foo>, argument 0 is Foo; an empty array yields an empty
                    // list.
                    AbstractObject object = gson.fromJson(listJson.get(i), parameterizedType.getActualTypeArguments()[0]);
                    list.add(object);
                }
                dataPageResult.getResult().setList(list);
            }
        }

        return dataPageResult;
    }
}
