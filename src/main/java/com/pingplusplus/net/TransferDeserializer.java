/*
 * Gson deserializer for Transfer that maps underscore-named JSON keys onto the model and replaces
 * its app with a parsed App when the payload holds an app object.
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
import com.pingplusplus.model.Transfer;

import java.lang.reflect.Type;

public class TransferDeserializer implements JsonDeserializer<Transfer> {

    @Override
    public Transfer deserialize(JsonElement json,
                                         Type typeOfT, JsonDeserializationContext context) {

        JsonObject jsonObject = json.getAsJsonObject();

        // Each call builds its own Gson with lowercase-underscore naming and the
        // ChargeRefundCollection deserializer, ignoring the supplied context.
        Gson gson = new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .registerTypeAdapter(ChargeRefundCollection.class, new ChargeRefundCollectionDeserializer())
                        .create();

        JsonElement jsonApp = jsonObject.get("app");
        Transfer transfer = gson.fromJson(json, Transfer.class);
        // setApp runs only when "app" exists and is a JSON object; a missing key or a non-object
        // value leaves the field as the general mapping set it.
        if (jsonApp != null && jsonApp.isJsonObject())
            transfer.setApp(gson.fromJson(jsonApp, App.class));
        return transfer;
    }
}
