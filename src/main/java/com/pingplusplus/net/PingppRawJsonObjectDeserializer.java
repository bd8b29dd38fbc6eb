/*
 * Gson deserializer that keeps the incoming JSON object as it is inside a PingppRawJsonObject
 * instead of mapping its fields.
 */
package com.pingplusplus.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.pingplusplus.model.PingppRawJsonObject;

import java.lang.reflect.Type;

public class PingppRawJsonObjectDeserializer implements JsonDeserializer<PingppRawJsonObject> {
    @Override
    public PingppRawJsonObject deserialize(JsonElement json,
                                           Type typeOfT, JsonDeserializationContext content) {

        PingppRawJsonObject object = new PingppRawJsonObject();
        // getAsJsonObject throws if the element is an array, primitive or null instead of an
        // object.
        object.json = json.getAsJsonObject();

        return object;
    }
}
