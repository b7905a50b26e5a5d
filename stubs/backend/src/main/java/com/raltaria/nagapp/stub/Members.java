package com.raltaria.nagapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.raltaria.nagapp.stub.StubBackend.byId;
import static com.raltaria.nagapp.stub.StubBackend.message;
import static com.raltaria.nagapp.stub.StubBackend.ok;

/**
 * Members, the member's profile, policies, the app city, accounts and dues, and new memberships.
 * Dues ("accounts") belong to one member; a payment with status 2 marks one paid. Policy
 * documents, receipts and profile pictures are served as files (see StubBackend.files).
 */
final class Members {

    private static final String[] MEMBER_KEYS = {"id", "first_name", "last_name", "designation", "email", "contact_no",
            "contact_no1", "contact_no2", "contact_no3", "contact_no4", "image", "note", "committee_member"};
    private static final String[] ACCOUNT_KEYS = {"id", "title", "amount", "date", "transaction_date"};
    private static final String POLICIES = "files/policies";
    private static final String RECEIPTS = "files/receipts";
    private static final String PICTURES = "files/pictures";
    /** Dates of dues and payments are read as months in India's zone. */
    private static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");

    private Members() {
    }

    static void register(StubBackend backend) {
        backend.member("members", call -> {
            JsonArray members = new JsonArray();
            for (JsonElement element : backend.list("members")) {
                JsonObject member = element.getAsJsonObject();
                if (member.get("validated").getAsBoolean()) {
                    JsonObject row = pick(member, MEMBER_KEYS);
                    if (!row.has("committee_member")) {
                        row.addProperty("committee_member", "0");
                    }
                    members.add(row);
                }
            }
            return ok(members);
        });
        backend.member("update-profile", call -> {
            JsonObject designation = byId(backend.list("designations"), call.str("designation-id"));
            if (designation == null) {
                throw new StubBackend.Refusal("Please select your designation");
            }
            JsonObject member = call.member;
            member.addProperty("first_name", call.str("first-name"));
            member.addProperty("last_name", call.str("last-name"));
            member.addProperty("contact_no", call.str("contact-number"));
            member.addProperty("contact_no1", call.str("contact-number1"));
            member.addProperty("contact_no2", call.str("contact-number2"));
            member.addProperty("contact_no3", call.str("contact-number3"));
            member.addProperty("designation", designation.get("name").getAsString());
            member.addProperty("address", call.str("address"));
            member.addProperty("pin", call.str("pin"));
            member.addProperty("note", call.body.has("note") ? call.body.get("note").getAsString() : "");
            JsonObject city = backend.city(call.str("city"));
            if (city != null) {
                member.add("city", city);
            }
            JsonObject fleet = byId(backend.list("fleets"), call.str("fleet"));
            if (fleet != null) {
                member.add("fleet", fleet);
            }
            return ok(Entry.user(backend, member));
        });
        backend.member("update-profile-picture", call -> {
            String picture = call.str("profile-picture");
            if (picture.isEmpty()) {
                call.member.remove("image");
                return ok(Entry.user(backend, call.member));
            }
            int comma = picture.indexOf(',');
            if (!picture.startsWith("data:image/") || comma < 0) {
                throw new StubBackend.Refusal("Please choose a picture");
            }
            String type = picture.substring("data:image/".length(), picture.indexOf(';'));
            JsonObject stored = new JsonObject();
            stored.addProperty("name", StubBackend.newToken() + "." + ("jpeg".equals(type) ? "jpg" : type));
            stored.add("member_id", call.member.get("id"));
            stored.addProperty("data", picture.substring(comma + 1).replaceAll("\\s", ""));
            backend.list("pictures").add(stored);
            call.member.addProperty("image", backend.fileUrl(PICTURES, stored.get("name").getAsString()));
            return ok(Entry.user(backend, call.member));
        });
        backend.files(PICTURES, name -> {
            JsonObject picture = byName(backend.list("pictures"), name);
            return picture == null ? null : Base64.getDecoder().decode(picture.get("data").getAsString());
        });

        backend.member("policies", call -> {
            JsonArray groups = new JsonArray();
            for (JsonElement element : backend.list("policies")) {
                JsonObject group = element.getAsJsonObject();
                JsonArray documents = new JsonArray();
                for (JsonElement document : group.getAsJsonArray("policies")) {
                    JsonObject policy = pick(document.getAsJsonObject(), "name", "updated_at");
                    policy.addProperty("file_path", backend.fileUrl(POLICIES, document.getAsJsonObject().get("file").getAsString()));
                    documents.add(policy);
                }
                JsonObject answer = pick(group, "id", "name");
                answer.add("policies", documents);
                groups.add(answer);
            }
            return ok(groups);
        });
        backend.files(POLICIES, name -> {
            for (JsonElement group : backend.list("policies")) {
                JsonObject policy = byName(group.getAsJsonObject().getAsJsonArray("policies"), name, "file");
                if (policy != null) {
                    return pdf(policy.get("name").getAsString(), "Updated " + policy.get("updated_at").getAsString());
                }
            }
            return null;
        });

        backend.member("cities", call -> {
            JsonObject data = new JsonObject();
            data.add("cities", backend.list("travel_cities"));
            JsonArray stations = new JsonArray();
            for (JsonElement station : backend.list("stations")) {
                stations.add(pick(station.getAsJsonObject(), "id", "station_code"));
            }
            data.add("stations", stations);
            return ok(data);
        });
        backend.member("set-location", call -> {
            if (byId(backend.list("travel_cities"), call.str("location-id")) == null) {
                throw new StubBackend.Refusal("Please choose a city from the list");
            }
            call.member.addProperty("location_id", call.str("location-id"));
            return message("Location updated");
        });

        backend.member("accounts", call -> {
            JsonArray pending = new JsonArray();
            JsonArray paid = new JsonArray();
            for (JsonObject account : accounts(backend, call.member)) {
                (account.get("paid").getAsBoolean() ? paid : pending).add(pick(account, ACCOUNT_KEYS));
            }
            JsonObject data = new JsonObject();
            data.add("pending", pending);
            data.add("paid", paid);
            return ok(data);
        });
        backend.member("make-account-payment", call -> {
            JsonObject account = account(backend, call.member, call.str("account-id"));
            if (account.get("paid").getAsBoolean()) {
                throw new StubBackend.Refusal("This due is already paid");
            }
            JsonObject payment = new JsonObject();
            payment.add("member_id", call.member.get("id"));
            payment.add("account_id", account.get("id"));
            payment.addProperty("note", call.str("note"));
            payment.addProperty("status", call.str("status"));
            payment.addProperty("transaction_id", call.str("transaction-id"));
            backend.list("account_payments").add(payment);
            if ("2".equals(call.str("status"))) {
                markPaid(account, call.str("transaction-id"));
                return message("Payment recorded");
            }
            return message("Payment failed");
        });
        backend.member("account-payment", call -> {
            JsonArray payments = new JsonArray();
            for (JsonElement payment : backend.list("account_payments")) {
                if (payment.getAsJsonObject().get("member_id").equals(call.member.get("id"))) {
                    payments.add(payment);
                }
            }
            JsonObject data = new JsonObject();
            data.add("payments", payments);
            return ok(data);
        });
        backend.member("update-payment-status", call -> {
            String transaction = call.str("transaction-id");
            String status = call.str("status");
            for (String key : new String[]{"account_payments", "signup_payments"}) {
                for (JsonElement element : backend.list(key)) {
                    JsonObject payment = element.getAsJsonObject();
                    if (payment.get("member_id").equals(call.member.get("id"))
                            && payment.get("transaction_id").getAsString().equals(transaction)) {
                        payment.addProperty("status", status);
                        if ("2".equals(status) && payment.has("account_id")) {
                            markPaid(account(backend, call.member, payment.get("account_id").getAsString()), transaction);
                        } else if ("2".equals(status)) {
                            call.member.addProperty("paid", true);
                        }
                        return message("Payment status updated");
                    }
                }
            }
            throw new StubBackend.Refusal("No payment with this transaction id");
        });
        backend.member("payment-receipt-pdf", call -> {
            List<JsonObject> lines = new ArrayList<>();
            if (call.body.has("account-id")) {
                JsonObject account = account(backend, call.member, call.str("account-id"));
                if (account.get("paid").getAsBoolean()) {
                    lines.add(account);
                }
            } else {
                for (JsonObject account : accounts(backend, call.member)) {
                    if (account.get("paid").getAsBoolean()) {
                        ZonedDateTime paidAt = Instant.ofEpochMilli(account.get("transaction_date").getAsLong()).atZone(ZONE);
                        if (String.valueOf(paidAt.getMonthValue()).equals(call.str("month"))
                                && String.valueOf(paidAt.getYear()).equals(call.str("year"))) {
                            lines.add(account);
                        }
                    }
                }
            }
            if (lines.isEmpty()) {
                throw new StubBackend.Refusal("No payment to give a receipt for");
            }
            JsonObject receipt = new JsonObject();
            receipt.addProperty("name", StubBackend.newToken() + ".pdf");
            JsonArray text = new JsonArray();
            text.add("Payment receipt: " + call.member.get("first_name").getAsString() + " " + call.member.get("last_name").getAsString());
            for (JsonObject account : lines) {
                text.add(account.get("title").getAsString() + ": INR " + account.get("amount").getAsString()
                        + " (" + account.get("transaction_id").getAsString() + ")");
            }
            receipt.add("lines", text);
            backend.list("receipts").add(receipt);
            JsonObject file = new JsonObject();
            file.addProperty("file_name", backend.fileUrl(RECEIPTS, receipt.get("name").getAsString()));
            return ok(file);
        });
        backend.files(RECEIPTS, name -> {
            JsonObject receipt = byName(backend.list("receipts"), name);
            if (receipt == null) {
                return null;
            }
            List<String> text = new ArrayList<>();
            for (JsonElement line : receipt.getAsJsonArray("lines")) {
                text.add(line.getAsString());
            }
            return pdf(text.toArray(new String[0]));
        });

        backend.member("new-membership", call -> {
            String email = call.str("email");
            if (backend.memberByEmail(email) != null || byName(backend.list("membership_requests"), email, "email") != null) {
                throw new StubBackend.Refusal("This email is already registered");
            }
            JsonObject request = new JsonObject();
            request.add("requested_by", call.member.get("id"));
            request.addProperty("first_name", call.str("first-name"));
            request.addProperty("last_name", call.str("last-name"));
            request.addProperty("airlines", call.str("airlines"));
            request.addProperty("location", call.str("location-id"));
            request.addProperty("email", email);
            request.addProperty("password", call.str("password"));
            request.addProperty("pilot_license_no", call.str("pilot-license-no"));
            backend.list("membership_requests").add(request);
            return message("Your request is submitted");
        });
    }

    private static List<JsonObject> accounts(StubBackend backend, JsonObject member) {
        List<JsonObject> accounts = new ArrayList<>();
        for (JsonElement element : backend.list("accounts")) {
            if (element.getAsJsonObject().get("member_id").equals(member.get("id"))) {
                accounts.add(element.getAsJsonObject());
            }
        }
        return accounts;
    }

    /** The member's due of this id; refused when the member has none. */
    private static JsonObject account(StubBackend backend, JsonObject member, String id) {
        for (JsonObject account : accounts(backend, member)) {
            if (account.get("id").getAsString().equals(id)) {
                return account;
            }
        }
        throw new StubBackend.Refusal("No such due");
    }

    private static void markPaid(JsonObject account, String transaction) {
        account.addProperty("paid", true);
        account.addProperty("transaction_id", transaction);
        account.addProperty("transaction_date", String.valueOf(System.currentTimeMillis()));
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                picked.add(key, from.get(key));
            }
        }
        return picked;
    }

    private static JsonObject byName(JsonArray list, String name) {
        return byName(list, name, "name");
    }

    private static JsonObject byName(JsonArray list, String value, String key) {
        for (JsonElement element : list) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equalsIgnoreCase(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A one-page PDF showing these lines. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
