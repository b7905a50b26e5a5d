package com.raltaria.nagapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.raltaria.nagapp.stub.StubBackend.byId;
import static com.raltaria.nagapp.stub.StubBackend.message;
import static com.raltaria.nagapp.stub.StubBackend.ok;

/**
 * Offers and travel: general info, members near by, news and rated places.
 */
final class Travel {

    private Travel() {
    }

    static void register(StubBackend backend) {
        news(backend);
    }

    /** Travel news, newest first; admins post, the author or an admin edits or deletes. */
    private static void news(StubBackend backend) {
        backend.member("travel-news", call -> {
            JsonArray newest = new JsonArray();
            for (JsonElement news : backend.list("news")) {
                newest.add(news);
            }
            JsonArray sorted = new JsonArray();
            for (int i = newest.size() - 1; i >= 0; i--) {
                sorted.add(newest.get(i));
            }
            return ok(sorted);
        });
        backend.member("add-news", call -> {
            if (!flag(call.member, "is_admin")) {
                throw new StubBackend.Refusal("Only an admin can post news");
            }
            JsonArray list = backend.list("news");
            JsonObject news = new JsonObject();
            news.addProperty("id", String.valueOf(StubBackend.nextId(list)));
            writeNews(news, call);
            news.addProperty("image", call.str("news-image"));
            news.addProperty("created_at_timestamp", String.valueOf(System.currentTimeMillis()));
            news.addProperty("created_by", call.member.get("id").getAsString());
            list.add(news);
            return ok(news);
        });
        backend.member("update-news", call -> {
            JsonObject news = own(call, byId(backend.list("news"), call.str("id")), "News");
            writeNews(news, call);
            if (!call.str("news-image").isEmpty()) {
                news.addProperty("image", call.str("news-image"));
            }
            return ok(news);
        });
        backend.member("delete-news", call -> {
            JsonObject news = own(call, byId(backend.list("news"), call.str("id")), "News");
            backend.list("news").remove(news);
            return message("News deleted");
        });
    }

    private static void writeNews(JsonObject news, StubBackend.Call call) {
        if (call.str("title").isEmpty() || call.str("description").isEmpty() || !call.str("city-id").matches("\\d+")) {
            throw new StubBackend.Refusal("Please enter the heading, description and city");
        }
        news.addProperty("title", call.str("title"));
        news.addProperty("description", call.str("description"));
        news.addProperty("city_id", call.str("city-id"));
    }

    /** The item, when the caller wrote it or is an admin; refused otherwise. */
    private static JsonObject own(StubBackend.Call call, JsonObject item, String what) {
        if (item == null) {
            throw new StubBackend.Refusal(what + " not found");
        }
        if (!flag(call.member, "is_admin") && !item.get("created_by").getAsString().equals(call.member.get("id").getAsString())) {
            throw new StubBackend.Refusal("Only the author or an admin can change this");
        }
        return item;
    }

    static boolean flag(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }
}
