package com.raltaria.nagapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import static com.raltaria.nagapp.stub.StubBackend.byId;
import static com.raltaria.nagapp.stub.StubBackend.message;
import static com.raltaria.nagapp.stub.StubBackend.ok;
import static com.raltaria.nagapp.stub.StubBackend.text;

/**
 * Grievances with their images, comments, similar issues, assignment and resolution.
 * <p>
 * A stored grievance keeps ids ("grievance_category_id", "concern_id", "city_id",
 * "created_by_user_id", "assigned_to_user_id"); the answers add the names the app shows. Its
 * author or an admin may change or delete it; an admin assigns it to an admin of its category; the
 * assignee resolves it; comments and similar issues are changed by their own author only. Images
 * come as data URIs and are kept under "files" (name to data URI); a stored grievance names one as
 * "/files/NAME", which the answers give as the URL of the "grievance-images" folder.
 */
final class Grievances {

    private static final String[] LISTS = {"comments", "similar_grievances"};
    private static final String IMAGES = "grievance-images";
    private static final String STORED = "/files/";

    private Grievances() {
    }

    static void register(StubBackend backend) {
        backend.files(IMAGES, name -> {
            JsonElement dataUri = backend.data.has("files") ? backend.data.getAsJsonObject("files").get(name) : null;
            String uri = dataUri == null ? "" : dataUri.getAsString();
            return uri.contains(";base64,") ? Base64.getMimeDecoder().decode(uri.substring(uri.indexOf(',') + 1)) : null;
        });
        backend.member("grievance-form-data", call -> {
            JsonObject data = new JsonObject();
            data.add("categories", backend.list("grievance_categories"));
            data.add("cities", cities(backend));
            data.add("admins", admins(backend));
            data.add("hotel_names", backend.list("hotels"));
            return ok(data);
        });
        backend.member("grievance-admins", call -> ok(admins(backend)));
        backend.member("grievances", call -> {
            JsonObject data = new JsonObject();
            String[] keys = {"all", "unassigned", "unresolved", "resolved", "related_to_you", "assigned_to_you"};
            for (String key : keys) {
                data.add(key, new JsonArray());
            }
            int me = call.member.get("id").getAsInt();
            for (JsonObject grievance : newestFirst(backend)) {
                if (!matches(call, "category-id", grievance.get("grievance_category_id"))
                        || !matches(call, "concern-id", grievance.get("concern_id"))
                        || !matches(call, "city-id", grievance.get("city_id"))
                        || !matches(call, "hotel-name", grievance.get("hotel_name"))) {
                    continue;
                }
                JsonObject shown = render(backend, grievance);
                data.getAsJsonArray("all").add(shown);
                boolean resolved = grievance.get("resolved").getAsInt() == 1;
                data.getAsJsonArray(resolved ? "resolved" : "unresolved").add(shown);
                if (assignee(grievance) == 0) {
                    data.getAsJsonArray("unassigned").add(shown);
                }
                if (assignee(grievance) == me) {
                    data.getAsJsonArray("assigned_to_you").add(shown);
                }
                if (author(grievance) == me || byUser(grievance.getAsJsonArray("similar_grievances"), me) != null) {
                    data.getAsJsonArray("related_to_you").add(shown);
                }
            }
            return ok(data);
        });
        backend.member("grievance-details", call -> ok(render(backend, grievance(backend, call.query.get("id")))));
        backend.member("grievance-search", call -> {
            String text = call.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonObject grievance : newestFirst(backend)) {
                JsonObject shown = render(backend, grievance);
                for (String key : new String[]{"title", "note", "category", "concern", "location", "hotel_name"}) {
                    if (!text.isEmpty() && text(shown, key).toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(shown);
                        break;
                    }
                }
            }
            return ok(found);
        });
        backend.member("add-grievance", call -> {
            JsonObject grievance = new JsonObject();
            JsonArray grievances = backend.list("grievances");
            grievance.addProperty("id", StubBackend.nextId(grievances));
            fill(backend, call, grievance);
            grievance.addProperty("resolved", 0);
            grievance.addProperty("confidential", 0);
            grievance.addProperty("resolve_note", "");
            grievance.addProperty("resolve_date", "");
            grievance.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
            grievance.add("created_by_user_id", call.member.get("id"));
            grievance.addProperty("assigned_to_user_id", 0);
            if (admin(call.member) && categoryAdmin(backend, grievance, call.str("assigned-to-user-id"))) {
                grievance.addProperty("assigned_to_user_id", Integer.parseInt(call.str("assigned-to-user-id")));
            }
            grievance.add("images", new JsonArray());
            grievance.add("resolved_images", new JsonArray());
            grievance.add("similar_grievances", new JsonArray());
            grievance.add("comments", new JsonArray());
            grievances.add(grievance);
            return ok(render(backend, grievance));
        });
        backend.member("update-grievance", call -> {
            JsonObject grievance = authorOrAdmin(call, grievance(backend, call.str("id")));
            fill(backend, call, grievance);
            return ok(render(backend, grievance));
        });
        backend.member("add-grievance-images", call -> {
            JsonObject grievance = authorOrAdmin(call, grievance(backend, call.str("grievance-id")));
            JsonArray images = grievance.getAsJsonArray("images");
            JsonElement sent = call.body.get("images");
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
                throw new StubBackend.Refusal("Please select an image");
            }
            if (images.size() + sent.getAsJsonArray().size() > 3) {
                throw new StubBackend.Refusal("A grievance can have up to 3 images");
            }
            for (JsonElement dataUri : sent.getAsJsonArray()) {
                images.add(image(backend, dataUri.getAsString()));
            }
            return ok(render(backend, grievance));
        });
        backend.member("delete-grievance-image", call -> {
            for (JsonElement element : backend.list("grievances")) {
                JsonObject grievance = element.getAsJsonObject();
                JsonObject image = byId(grievance.getAsJsonArray("images"), call.str("id"));
                if (image != null) {
                    authorOrAdmin(call, grievance);
                    grievance.getAsJsonArray("images").remove(image);
                    return ok(render(backend, grievance));
                }
            }
            throw new StubBackend.Refusal("Image not found");
        });
        backend.member("delete-grievance", call -> {
            JsonObject grievance = authorOrAdmin(call, grievance(backend, call.str("id")));
            backend.list("grievances").remove(grievance);
            return message("Grievance deleted");
        });
        backend.member("assign-grievance", call -> {
            JsonObject grievance = grievance(backend, call.str("grievance-id"));
            if (!admin(call.member)) {
                throw new StubBackend.Refusal("Only an admin can assign a grievance");
            }
            if (grievance.get("resolved").getAsInt() == 1) {
                throw new StubBackend.Refusal("This grievance is already resolved");
            }
            if (!categoryAdmin(backend, grievance, call.str("user-id"))) {
                throw new StubBackend.Refusal("This member is not an admin of the grievance's category");
            }
            grievance.addProperty("assigned_to_user_id", Integer.parseInt(call.str("user-id")));
            return ok(render(backend, grievance));
        });
        backend.member("grievance-confidential", call -> {
            JsonObject grievance = grievance(backend, call.str("grievance-id"));
            int me = call.member.get("id").getAsInt();
            if (!admin(call.member) && author(grievance) != me && assignee(grievance) != me) {
                throw new StubBackend.Refusal("You can not change this grievance");
            }
            grievance.addProperty("confidential", "1".equals(call.str("confidential")) ? 1 : 0);
            return ok(render(backend, grievance));
        });
        backend.member("resolve-grievance", call -> {
            JsonObject grievance = grievance(backend, call.str("grievance-id"));
            if (assignee(grievance) != call.member.get("id").getAsInt()) {
                throw new StubBackend.Refusal("Only the assignee can resolve this grievance");
            }
            grievance.addProperty("resolved", 1);
            grievance.addProperty("resolve_date", String.valueOf(System.currentTimeMillis()));
            resolution(backend, call, grievance);
            return ok(render(backend, grievance));
        });
        backend.member("update-resolve-grievance", call -> {
            JsonObject grievance = grievance(backend, call.str("grievance-id"));
            if (grievance.get("resolved").getAsInt() != 1) {
                throw new StubBackend.Refusal("This grievance is not resolved");
            }
            if (assignee(grievance) != call.member.get("id").getAsInt() && !admin(call.member)) {
                throw new StubBackend.Refusal("Only the assignee can change the resolution");
            }
            resolution(backend, call, grievance);
            return ok(render(backend, grievance));
        });
        for (String list : LISTS) {
            String path = list.equals("comments") ? "grievance-comment" : "similar-grievance";
            backend.member("add-" + path, call -> {
                JsonObject grievance = grievance(backend, call.str("grievance-id"));
                JsonArray entries = grievance.getAsJsonArray(list);
                if (list.equals("similar_grievances") && byUser(entries, call.member.get("id").getAsInt()) != null) {
                    throw new StubBackend.Refusal("You have already added a similar issue");
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("id", nextEntryId(backend, list));
                entry.add("user_id", call.member.get("id"));
                entry.addProperty("comment", comment(call));
                entry.addProperty("image", call.str("image").isEmpty() ? "" : file(backend, call.str("image")));
                entry.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
                entries.add(entry);
                return ok(render(backend, grievance));
            });
            backend.member("update-" + path, call -> {
                JsonObject grievance = grievance(backend, call.str("grievance-id"));
                JsonObject entry = own(call, grievance.getAsJsonArray(list));
                entry.addProperty("comment", comment(call));
                if (!call.str("image").isEmpty()) {
                    entry.addProperty("image", file(backend, call.str("image")));
                } else if ("1".equals(call.str("delete-img"))) {
                    entry.addProperty("image", "");
                }
                return ok(render(backend, grievance));
            });
            backend.member("delete-" + path, call -> {
                for (JsonElement element : backend.list("grievances")) {
                    JsonObject grievance = element.getAsJsonObject();
                    if (byId(grievance.getAsJsonArray(list), call.str("id")) != null) {
                        grievance.getAsJsonArray(list).remove(own(call, grievance.getAsJsonArray(list)));
                        return ok(render(backend, grievance));
                    }
                }
                throw new StubBackend.Refusal("Comment not found");
            });
        }
    }

    /** Keeps a data URI under "files" and gives its stored path. */
    static String file(StubBackend backend, String dataUri) {
        if (!dataUri.startsWith("data:")) {
            throw new StubBackend.Refusal("Images must be sent as data URIs");
        }
        if (!backend.data.has("files")) {
            backend.data.add("files", new JsonObject());
        }
        JsonObject files = backend.data.getAsJsonObject("files");
        String name = "image" + (files.size() + 1) + ".jpg";
        files.addProperty(name, dataUri);
        return STORED + name;
    }

    /** A stored path as the URL the app loads, on this server. */
    private static String url(StubBackend backend, String path) {
        return path.startsWith(STORED) ? backend.fileUrl(IMAGES, path.substring(STORED.length())) : path;
    }

    private static void urls(StubBackend backend, JsonArray entries, String key) {
        for (JsonElement entry : entries) {
            JsonObject object = entry.getAsJsonObject();
            object.addProperty(key, url(backend, text(object, key)));
        }
    }

    private static JsonObject image(StubBackend backend, String dataUri) {
        int id = 0;
        for (JsonElement grievance : backend.list("grievances")) {
            for (String key : new String[]{"images", "resolved_images"}) {
                for (JsonElement image : grievance.getAsJsonObject().getAsJsonArray(key)) {
                    id = Math.max(id, image.getAsJsonObject().get("id").getAsInt());
                }
            }
        }
        JsonObject image = new JsonObject();
        image.addProperty("id", id + 1);
        image.addProperty("image", file(backend, dataUri));
        return image;
    }

    /** The form's fields, checked as the server would: a known category and concern, a title and notes. */
    /** Whether this user is an admin of the grievance's category. */
    private static boolean categoryAdmin(StubBackend backend, JsonObject grievance, String userId) {
        for (JsonElement admin : admins(backend)) {
            JsonObject entry = admin.getAsJsonObject();
            if (text(entry, "user_id").equals(userId)
                    && text(entry, "grievance_category_id").equals(text(grievance, "grievance_category_id"))) {
                return true;
            }
        }
        return false;
    }

        private static void fill(StubBackend backend, StubBackend.Call call, JsonObject grievance) {
        JsonObject category = byId(backend.list("grievance_categories"), call.str("category-id"));
        if (category == null) {
            throw new StubBackend.Refusal("Please select a category");
        }
        if (byId(category.getAsJsonArray("concerns"), call.str("concern-id")) == null) {
            throw new StubBackend.Refusal("Please select a concern of this category");
        }
        if (call.str("title").isEmpty() || call.str("note").isEmpty()) {
            throw new StubBackend.Refusal("Please enter the title and the notes");
        }
        grievance.addProperty("grievance_category_id", category.get("id").getAsInt());
        grievance.addProperty("concern_id", call.str("concern-id"));
        grievance.addProperty("city_id", call.str("city-id"));
        grievance.addProperty("hotel_name", call.str("hotel-name"));
        grievance.addProperty("title", call.str("title"));
        grievance.addProperty("note", call.str("note"));
        JsonArray hotels = backend.list("hotels");
        if (!call.str("hotel-name").isEmpty() && !hotels.contains(new JsonPrimitive(call.str("hotel-name")))) {
            hotels.add(call.str("hotel-name"));
        }
    }

    private static void resolution(StubBackend backend, StubBackend.Call call, JsonObject grievance) {
        grievance.addProperty("resolve_note", comment(call));
        if (!call.str("image").isEmpty()) {
            JsonArray images = new JsonArray();
            images.add(image(backend, call.str("image")));
            grievance.add("resolved_images", images);
        } else if ("1".equals(call.str("delete-img"))) {
            grievance.add("resolved_images", new JsonArray());
        }
    }

    private static String comment(StubBackend.Call call) {
        if (call.str("comment").isEmpty()) {
            throw new StubBackend.Refusal("Please enter a comment");
        }
        return call.str("comment");
    }

    /** The grievance as the app's Grievance reads it: the stored one with names added. */
    private static JsonObject render(StubBackend backend, JsonObject grievance) {
        JsonObject shown = grievance.deepCopy();
        JsonObject category = byId(backend.list("grievance_categories"), text(grievance, "grievance_category_id"));
        shown.addProperty("category", category == null ? "" : text(category, "name"));
        JsonObject concern = category == null ? null : byId(category.getAsJsonArray("concerns"), text(grievance, "concern_id"));
        shown.addProperty("concern", concern == null ? "" : text(concern, "name"));
        JsonObject city = byId(cities(backend), text(grievance, "city_id"));
        shown.addProperty("location", city == null ? "" : text(city, "name"));
        shown.addProperty("created_by", name(backend, author(grievance)));
        shown.addProperty("assigned_to", name(backend, assignee(grievance)));
        for (String list : LISTS) {
            for (JsonElement element : shown.getAsJsonArray(list)) {
                JsonObject entry = element.getAsJsonObject();
                int user = entry.get("user_id").getAsInt();
                entry.addProperty(list.equals("comments") ? "name" : "user_name", name(backend, user));
                JsonObject member = byId(backend.list("members"), String.valueOf(user));
                entry.addProperty("user_image", member == null ? "" : text(member, "image"));
            }
            urls(backend, shown.getAsJsonArray(list), "image");
            urls(backend, shown.getAsJsonArray(list), "user_image");
        }
        urls(backend, shown.getAsJsonArray("images"), "image");
        urls(backend, shown.getAsJsonArray("resolved_images"), "image");
        return shown;
    }

    private static JsonArray cities(StubBackend backend) {
        JsonArray cities = new JsonArray();
        for (JsonElement state : backend.list("states")) {
            for (JsonElement city : state.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject entry = new JsonObject();
                entry.add("id", city.getAsJsonObject().get("id"));
                entry.add("name", city.getAsJsonObject().get("name"));
                cities.add(entry);
            }
        }
        return cities;
    }

    /** Each admin of a grievance category, as the app's GrievanceAdmin reads it. */
    private static JsonArray admins(StubBackend backend) {
        JsonArray admins = new JsonArray();
        for (JsonElement element : backend.list("grievance_admins")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject member = byId(backend.list("members"), text(entry, "user_id"));
            if (member != null) {
                JsonObject admin = new JsonObject();
                admin.addProperty("user_id", text(entry, "user_id"));
                admin.add("first_name", member.get("first_name"));
                admin.add("last_name", member.get("last_name"));
                admin.addProperty("grievance_category_id", text(entry, "grievance_category_id"));
                admins.add(admin);
            }
        }
        return admins;
    }

    private static List<JsonObject> newestFirst(StubBackend backend) {
        List<JsonObject> grievances = new ArrayList<>();
        for (JsonElement grievance : backend.list("grievances")) {
            grievances.add(0, grievance.getAsJsonObject());
        }
        return grievances;
    }

    /** An absent or empty filter, or the app's "null" for a city it could not name, matches all. */
    private static boolean matches(StubBackend.Call call, String filter, JsonElement value) {
        String wanted = call.query.getOrDefault(filter, "").trim();
        return wanted.isEmpty() || wanted.equals("null")
                || (value != null && !value.isJsonNull() && value.getAsString().equalsIgnoreCase(wanted));
    }

    private static JsonObject grievance(StubBackend backend, String id) {
        JsonObject grievance = id == null ? null : byId(backend.list("grievances"), id);
        if (grievance == null) {
            throw new StubBackend.Refusal("Grievance not found");
        }
        return grievance;
    }

    private static JsonObject authorOrAdmin(StubBackend.Call call, JsonObject grievance) {
        if (author(grievance) != call.member.get("id").getAsInt() && !admin(call.member)) {
            throw new StubBackend.Refusal("Only the author or an admin can change this grievance");
        }
        return grievance;
    }

    private static JsonObject own(StubBackend.Call call, JsonArray entries) {
        JsonObject entry = byId(entries, call.str("id"));
        if (entry == null) {
            throw new StubBackend.Refusal("Comment not found");
        }
        if (entry.get("user_id").getAsInt() != call.member.get("id").getAsInt()) {
            throw new StubBackend.Refusal("You can change only your own comment");
        }
        return entry;
    }

    private static JsonObject byUser(JsonArray entries, int user) {
        for (JsonElement entry : entries) {
            if (entry.getAsJsonObject().get("user_id").getAsInt() == user) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    private static int nextEntryId(StubBackend backend, String list) {
        int id = 0;
        for (JsonElement grievance : backend.list("grievances")) {
            id = Math.max(id, StubBackend.nextId(grievance.getAsJsonObject().getAsJsonArray(list)) - 1);
        }
        return id + 1;
    }

    private static boolean admin(JsonObject member) {
        return member.has("is_admin") && member.get("is_admin").getAsBoolean();
    }

    private static int author(JsonObject grievance) {
        return grievance.get("created_by_user_id").getAsInt();
    }

    private static int assignee(JsonObject grievance) {
        JsonElement id = grievance.get("assigned_to_user_id");
        return id == null || id.isJsonNull() ? 0 : id.getAsInt();
    }

    private static String name(StubBackend backend, int memberId) {
        JsonObject member = byId(backend.list("members"), String.valueOf(memberId));
        return member == null ? "" : text(member, "first_name") + " " + text(member, "last_name");
    }
}
