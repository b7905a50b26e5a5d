package com.raltaria.nagapp.ui.login;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.db.SharedPrefs;

import java.io.IOException;
import java.util.function.Consumer;

/** What the entry screens' tests share: their data and the server's view of a log-in. */
public final class EntryHost {

    public static final String DATA = "src/test/resources/backend/entry.json";

    private EntryHost() {
    }

    /** Loads the entry data into the stub after this change, as the server's admins would make it. */
    public static void backend(Consumer<JsonObject> change) {
        AppHost.backend(DATA, change);
    }

    /** The member with this email in the data. */
    public static JsonObject member(JsonObject data, String email) {
        for (JsonElement member : data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("email").getAsString().equals(email)) {
                return member.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(email);
    }

    /** A log-in saved on the device with these flags and token, as the entry screens leave it. */
    public static void saved(Context context, int verification, int payment, String token) {
        SharedPrefs.setLoginStatus(context, 1);
        SharedPrefs.setVerificationStatus(context, verification);
        SharedPrefs.setPaymentStatus(context, payment);
        SharedPrefs.setAccessToken(context, token);
    }

    /** The server's answer to check-status for the saved token: "validated paid", or its error. */
    public static String serverStatus(Activity context) {
        try {
            com.raltaria.nagapp.core.api.response.CheckStatusResponse answer = APIInterface.retrofit.create(APIInterface.class)
                    .checkStatus(SharedPrefs.getAccessToken(context)).execute().body();
            return answer.getStatus() ? answer.getData().getValidated() + " " + answer.getData().getPaid() : answer.getError().getMessage();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
