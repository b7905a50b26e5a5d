package com.raltaria.nagapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.raltaria.nagapp.stub.StubBackend.byId;
import static com.raltaria.nagapp.stub.StubBackend.message;
import static com.raltaria.nagapp.stub.StubBackend.ok;

/**
 * The directory, NOTAM stations and station notes with their moderation. State: "directory"
 * (entries), "notam_stations" (stations with their NOTAMs and runways), "note_categories" and
 * "station_notes" (note, category_id, station_id, member_id, approved). A new note waits for an
 * admin's approval; members see the approved notes and their own pending ones, admins all.
 */
final class Directory {

    private Directory() {
    }

    static void register(StubBackend backend) {
        backend.member("directory", call -> ok(backend.list("directory")));
        backend.member("search-directory", call -> {
            String text = call.query.getOrDefault("search", "").trim().toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement entry : backend.list("directory")) {
                for (String key : new String[]{"name", "address", "city", "email", "contact"}) {
                    JsonElement value = entry.getAsJsonObject().get(key);
                    if (!text.isEmpty() && value != null && value.getAsString().toLowerCase().contains(text)) {
                        found.add(entry);
                        break;
                    }
                }
            }
            return ok(found);
        });
        backend.member("station-runways-and-notams", call -> {
            JsonObject data = new JsonObject();
            data.add("stations", backend.list("notam_stations"));
            return ok(data);
        });
        backend.member("station-runways-and-notams-details", call -> {
            JsonObject data = new JsonObject();
            data.add("station", station(backend, call.query.getOrDefault("id", "")));
            return ok(data);
        });
        backend.member("station-notes", call -> {
            JsonArray approved = new JsonArray();
            JsonArray unapproved = new JsonArray();
            for (JsonElement element : backend.list("station_notes")) {
                JsonObject note = element.getAsJsonObject();
                if (note.get("approved").getAsBoolean()) {
                    approved.add(view(backend, note));
                } else if (admin(call) || note.get("member_id").equals(call.member.get("id"))) {
                    unapproved.add(view(backend, note));
                }
            }
            JsonObject data = new JsonObject();
            data.add("approved", approved);
            data.add("unapproved", unapproved);
            return ok(data);
        });
        backend.member("add-station-note-data", call -> {
            JsonObject data = new JsonObject();
            data.add("categories", backend.list("note_categories"));
            return ok(data);
        });
        backend.member("add-station-note", call -> {
            JsonArray notes = backend.list("station_notes");
            JsonObject note = new JsonObject();
            note.addProperty("id", StubBackend.nextId(notes));
            note.addProperty("member_id", call.member.get("id").getAsInt());
            note.addProperty("approved", false);
            fill(backend, call, note);
            notes.add(note);
            return message("Note added, waiting for approval");
        });
        backend.member("edit-station-note", call -> {
            JsonObject note = note(backend, call);
            if (!admin(call) && !note.get("member_id").equals(call.member.get("id"))) {
                throw new StubBackend.Refusal("You can edit only your own notes");
            }
            fill(backend, call, note);
            return message("Note updated");
        });
        backend.member("approve-station-note", call -> {
            JsonObject note = moderated(backend, call);
            note.addProperty("approved", true);
            return ok(view(backend, note));
        });
        backend.member("reject-station-note", call -> {
            JsonObject note = moderated(backend, call);
            backend.list("station_notes").remove(note);
            return ok(view(backend, note));
        });
    }

    private static boolean admin(StubBackend.Call call) {
        JsonElement admin = call.member.get("is_admin");
        return admin != null && admin.getAsBoolean();
    }

    private static JsonObject station(StubBackend backend, String id) {
        JsonObject station = byId(backend.list("notam_stations"), id);
        if (station == null) {
            throw new StubBackend.Refusal("Unknown station");
        }
        return station;
    }

    private static JsonObject note(StubBackend backend, StubBackend.Call call) {
        JsonObject note = byId(backend.list("station_notes"), call.str("id"));
        if (note == null) {
            throw new StubBackend.Refusal("Unknown note");
        }
        return note;
    }

    private static JsonObject moderated(StubBackend backend, StubBackend.Call call) {
        if (!admin(call)) {
            throw new StubBackend.Refusal("Only an admin can moderate notes");
        }
        return note(backend, call);
    }

    /** Takes the note text, category and station of an add or edit request. */
    private static void fill(StubBackend backend, StubBackend.Call call, JsonObject note) {
        if (byId(backend.list("note_categories"), call.str("category-id")) == null) {
            throw new StubBackend.Refusal("Unknown note category");
        }
        if (call.str("note").isEmpty()) {
            throw new StubBackend.Refusal("The note is empty");
        }
        station(backend, call.str("station-id"));
        note.addProperty("note", call.str("note"));
        note.addProperty("category_id", call.body.get("category-id").getAsInt());
        note.addProperty("station_id", call.body.get("station-id").getAsInt());
    }

    /** The note as the app's DBStationNote reads it: with its category, station and author. */
    private static JsonObject view(StubBackend backend, JsonObject note) {
        JsonObject view = new JsonObject();
        view.add("id", note.get("id"));
        view.add("note", note.get("note"));
        view.add("category_id", note.get("category_id"));
        JsonObject category = byId(backend.list("note_categories"), note.get("category_id").getAsString());
        view.add("category", category == null ? null : category.get("name"));
        view.add("station_id", note.get("station_id"));
        JsonObject station = byId(backend.list("notam_stations"), note.get("station_id").getAsString());
        view.add("station_name", station == null ? null : station.get("station_name"));
        JsonObject member = byId(backend.list("members"), note.get("member_id").getAsString());
        if (member != null) {
            view.add("first_name", member.get("first_name"));
            view.add("last_name", member.get("last_name"));
        }
        return view;
    }
}
