/*
 * Gson deserializer for RedEnvelope that maps snake_case JSON keys onto the model and then fills
 * its app separately when the payload carries a full app object.
 */
package com.pingplusplus.net;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pingplusplus.model.App;
import com.pingplusplus.model.ChargeRefundCollection;
import com.pingplusplus.model.RedEnvelope;

import java.lang.reflect.Type;

public class RedEnvelopeDeserializer implements JsonDeserializer<RedEnvelope> {
    @Override
    public RedEnvelope deserialize(JsonElement json,
                                         Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        // A new Gson is built on every call, with underscore field naming and the
        // ChargeRefundCollection deserializer registered; the passed context is not used.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(ChargeRefundCollection.class, new ChargeRefundCollectionDeserializer())
                .create();
        JsonElement jsonApp = jsonObject.get("app");
        RedEnvelope redEnvelope = gson.fromJson(json, RedEnvelope.class);
        // Only an object-valued "app" is parsed as App and set on the result; if it is absent or
        // of another kind, the result keeps whatever the plain mapping produced.
        if (jsonApp != null && jsonApp.isJsonObject()) {
            redEnvelope.setApp(gson.fromJson(jsonApp, App.class));
        }
        return redEnvelope;
    }
}
