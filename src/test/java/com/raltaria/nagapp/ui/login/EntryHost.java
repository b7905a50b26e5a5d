package com.raltaria.nagapp.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltaria.nagapp.AppHost;
import com.raltaria.nagapp.core.api.APIInterface;
import com.raltaria.nagapp.core.db.SharedPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** What the entry screens' tests share: their data, the server's view, the mail and the Snackbar. */
public final class EntryHost {

    public static final String DATA = "src/test/resources/backend/entry.json";

    private EntryHost() {
    }

    /** Loads the entry data into the stub after this change, as the server's admins would make it. */
    public static void backend(Consumer<JsonObject> change) {
        try {
            JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
            change.accept(data);
            Path file = Files.createTempFile("entry", ".json");
            Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
            AppHost.backend(file.toString());
            Files.delete(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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

    /** Runs this step and returns what the stub wrote to its console meanwhile (its mail). */
    public static String console(Runnable step) {
        PrintStream out = System.out;
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        System.setOut(new PrintStream(copy, true));
        try {
            step.run();
        } finally {
            System.setOut(out);
        }
        return copy.toString();
    }

    /** Taps this view and lets the main thread run what the tap posted (ButterKnife takes one tap per frame). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the Snackbar shown on this screen, or null. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
