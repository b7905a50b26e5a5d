package com.raltaria.nagapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.raltaria.nagapp.stub.StubBackend.byId;
import static com.raltaria.nagapp.stub.StubBackend.message;
import static com.raltaria.nagapp.stub.StubBackend.ok;

/**
 * The way in: reference data, sign-up, log-in, password reset, verification and the membership
 * fee. A member's stored state (validated, paid) is what the server answers; only a payment with
 * status 2 marks a member paid.
 */
final class Entry {

    private static final String[] PRIVATE_KEYS = {"password", "reset_code", "code_verified", "fcm_token", "device_token", "device_id"};

    private Entry() {
    }

    static void register(StubBackend backend) {
        backend.open("signup-data", call -> {
            JsonObject data = new JsonObject();
            data.add("fleets", backend.list("fleets"));
            data.add("states_cities", backend.list("states"));
            data.add("designations", backend.list("designations"));
            JsonObject settings = new JsonObject();
            settings.add("amount", backend.data.get("fee"));
            data.add("settings", settings);
            return ok(data);
        });
        backend.open("designations", call -> ok(backend.list("designations")));
        backend.open("fleets", call -> ok(backend.list("fleets")));
        backend.open("states-and-cities", call -> ok(backend.list("states")));
        backend.open("login", call -> {
            JsonObject member = backend.memberByEmail(call.str("email"));
            if (member == null || !member.has("password") || !member.get("password").getAsString().equals(call.str("password"))) {
                throw new StubBackend.Refusal("Invalid email or password");
            }
            member.addProperty("device_id", call.str("device-id"));
            member.addProperty("access_token", StubBackend.newToken());
            return ok(user(backend, member));
        });
        backend.open("signup", call -> {
            if (backend.memberByEmail(call.str("email")) != null) {
                throw new StubBackend.Refusal("This email is already registered");
            }
            if (!call.str("password").equals(call.str("password-confirmation"))) {
                throw new StubBackend.Refusal("The password confirmation does not match");
            }
            JsonArray members = backend.list("members");
            JsonObject member = new JsonObject();
            member.addProperty("id", StubBackend.nextId(members));
            member.addProperty("first_name", call.str("first-name"));
            member.addProperty("last_name", call.str("last-name"));
            member.addProperty("emp_no", call.str("emp-no"));
            member.addProperty("pilot_license_no", call.str("pilot-license-no"));
            member.addProperty("doj", call.str("doj"));
            member.addProperty("contact_no", call.str("contact-no"));
            member.addProperty("email", call.str("email"));
            member.addProperty("password", call.str("password"));
            member.addProperty("address", call.str("address"));
            member.addProperty("pin", call.str("pin"));
            member.addProperty("device_id", call.str("device-id"));
            JsonObject designation = byId(backend.list("designations"), call.str("designation"));
            member.addProperty("designation", designation == null ? "" : designation.get("name").getAsString());
            member.add("city", backend.city(call.str("city")));
            member.add("fleet", byId(backend.list("fleets"), call.str("fleet")));
            member.addProperty("validated", false);
            member.addProperty("paid", false);
            member.addProperty("access_token", StubBackend.newToken());
            members.add(member);
            return ok(user(backend, member));
        });
        backend.member("update-user-tokens", call -> {
            call.member.addProperty("fcm_token", call.str("fcm-token"));
            call.member.addProperty("device_token", call.str("device-token"));
            return message("Tokens updated");
        });
        backend.open("forgot-password", call -> {
            JsonObject member = backend.memberByEmail(call.str("email"));
            if (member == null) {
                throw new StubBackend.Refusal("No member is registered with this email");
            }
            String code = StubBackend.newCode();
            member.addProperty("reset_code", code);
            member.addProperty("code_verified", false);
            System.out.println("Mail to " + member.get("email").getAsString() + ": your verification code is " + code);
            return message("A verification code has been sent to your email");
        });
        backend.open("code-validation", call -> {
            JsonObject member = backend.memberByEmail(call.str("email"));
            if (member == null || !member.has("reset_code") || !member.get("reset_code").getAsString().equals(call.str("code"))) {
                throw new StubBackend.Refusal("Invalid verification code");
            }
            member.addProperty("code_verified", true);
            return message("Code verified");
        });
        backend.open("reset-password", call -> {
            JsonObject member = backend.memberByEmail(call.str("email"));
            if (member == null || !member.has("code_verified") || !member.get("code_verified").getAsBoolean()) {
                throw new StubBackend.Refusal("Please verify your code first");
            }
            member.addProperty("password", call.str("password"));
            member.remove("reset_code");
            member.remove("code_verified");
            return message("Your password has been reset");
        });
        backend.member("check-status", call -> {
            JsonObject data = new JsonObject();
            data.add("validated", call.member.get("validated"));
            data.add("paid", call.member.get("paid"));
            return ok(data);
        });
        backend.member("skip-validation", call -> {
            throw new StubBackend.Refusal("Your account is not yet validated");
        });
        backend.member("make-signup-payment", call -> {
            JsonObject payment = new JsonObject();
            payment.add("member_id", call.member.get("id"));
            payment.addProperty("note", call.str("note"));
            payment.addProperty("status", call.str("status"));
            payment.addProperty("transaction_id", call.str("transaction-id"));
            backend.list("signup_payments").add(payment);
            if ("2".equals(call.str("status"))) {
                call.member.addProperty("paid", true);
                return message("Payment recorded");
            }
            return message("Payment failed");
        });
    }

    /** The member as the app's UserDetails reads it, with the dues still unpaid. */
    static JsonObject user(StubBackend backend, JsonObject member) {
        JsonObject user = member.deepCopy();
        for (String key : PRIVATE_KEYS) {
            user.remove(key);
        }
        JsonArray unpaid = new JsonArray();
        for (JsonElement element : backend.list("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("member_id").equals(member.get("id")) && !account.get("paid").getAsBoolean()) {
                JsonObject due = new JsonObject();
                due.add("title", account.get("title"));
                unpaid.add(due);
            }
        }
        user.add("unpaid_accounts", unpaid);
        return user;
    }
}
