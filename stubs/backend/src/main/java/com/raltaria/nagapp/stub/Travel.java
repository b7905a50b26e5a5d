/*
 * Serves offers, travel info, members near by, news and rated places by reading and changing, in
 * place, the JSON lists held in the backend's data, so each change shows in later calls until the
 * data is reloaded. Each route reads its fields through the call's body (generate-offer-code reads
 * its query), and any check that fails throws a Refusal, which the backend returns as an answer
 * with status false. Positions are parsed from latitude and longitude text, and text that cannot
 * be parsed counts as no position; distances use the haversine formula with a radius of 6371 km.
 * The places list always gives an empty unapproved list.
 */
package com.raltaria.nagapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.raltaria.nagapp.stub.StubBackend.byId;
import static com.raltaria.nagapp.stub.StubBackend.message;
import static com.raltaria.nagapp.stub.StubBackend.flag;
import static com.raltaria.nagapp.stub.StubBackend.ok;
import static com.raltaria.nagapp.stub.StubBackend.text;

/**
 * Offers and travel: general info, members near by, news and rated places.
 * Offers are ongoing until their "ends" date (yyyy-MM-dd); each keeps the ids of the members who
 * saved it and the code generated for each member. A member's position is the last one sent
 * ("latitude"/"longitude" on the member); distances are great-circle (haversine) kilometres.
 */
final class Travel {

    private Travel() {
    }

    static void register(StubBackend backend) {
        offers(backend);
        info(backend);
        news(backend);
        places(backend);
    }

    /** Members near by within this many km, places listed as near by within this many km. */
    private static final double MEMBERS_KM = 50;
    private static final double PLACES_KM = 10;

    private static void offers(StubBackend backend) {
        backend.member("offers", call -> {
            JsonArray ongoing = new JsonArray();
            JsonArray past = new JsonArray();
            String today = LocalDate.now().toString();
            for (JsonElement element : backend.list("offers")) {
                JsonObject offer = element.getAsJsonObject();
                (offer.get("ends").getAsString().compareTo(today) >= 0 ? ongoing : past).add(offer(offer, call.member));
            }
            JsonObject data = new JsonObject();
            data.add("ongoing", ongoing);
            data.add("past", past);
            return ok(data);
        });
        backend.member("like-unlike-offer", call -> {
            JsonObject offer = found(byId(backend.list("offers"), call.str("offer-id")), "Offer");
            JsonArray likes = offer.getAsJsonArray("likes");
            likes.remove(call.member.get("id"));
            if ("1".equals(call.str("type"))) {
                likes.add(call.member.get("id"));
            }
            return ok(offer(offer, call.member));
        });
        backend.member("generate-offer-code", call -> {
            JsonObject offer = found(byId(backend.list("offers"), call.query.getOrDefault("offer-id", "")), "Offer");
            JsonObject codes = offer.getAsJsonObject("codes");
            String member = call.member.get("id").getAsString();
            if (!codes.has(member)) {
                if (offer.get("ends").getAsString().compareTo(LocalDate.now().toString()) < 0) {
                    throw new StubBackend.Refusal("This offer has ended");
                }
                codes.addProperty(member, "NAG" + StubBackend.newCode());
            }
            return ok(offer(offer, call.member));
        });
    }

    /** The offer as this member sees it: the count of saves, whether they saved it, their code. */
    private static JsonObject offer(JsonObject offer, JsonObject member) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "title", "image", "website", "offer_link"}) {
            out.add(key, offer.get(key));
        }
        JsonArray likes = offer.getAsJsonArray("likes");
        out.addProperty("likes_count", likes.size());
        out.addProperty("liked_by_you", likes.contains(member.get("id")));
        out.add("code", offer.getAsJsonObject("codes").get(member.get("id").getAsString()));
        return out;
    }

    /** General travel info of the member's city, members near by and the share-location setting. */
    private static void info(StubBackend backend) {
        backend.member("travel-general-info", call -> {
            JsonElement city = call.member.has("location_id") ? call.member.get("location_id")
                    : call.member.getAsJsonObject("city").get("id");
            JsonArray data = new JsonArray();
            for (JsonElement info : backend.list("travel_info")) {
                if (info.getAsJsonObject().get("city_id").getAsString().equals(city.getAsString())) {
                    data.add(info);
                }
            }
            return ok(data);
        });
        backend.member("users-around-me", call -> {
            double[] here = position(call.member);
            if (here == null) {
                throw new StubBackend.Refusal("Your location is not known yet");
            }
            JsonArray near = new JsonArray();
            for (JsonElement element : backend.list("members")) {
                JsonObject member = element.getAsJsonObject();
                double[] there = position(member);
                if (member != call.member && there != null && member.has("share_location")
                        && member.get("share_location").getAsInt() == 1 && km(here, there) <= MEMBERS_KM) {
                    JsonObject user = new JsonObject();
                    user.add("id", member.get("id"));
                    user.add("first_name", member.get("first_name"));
                    user.add("last_name", member.get("last_name"));
                    user.addProperty("full_name", member.get("first_name").getAsString() + " " + member.get("last_name").getAsString());
                    user.add("designation", member.get("designation"));
                    user.addProperty("image", text(member, "image"));
                    user.add("email", member.get("email"));
                    user.add("contact_number", member.get("contact_no"));
                    user.addProperty("note", text(member, "note"));
                    user.add("latitude", member.get("latitude"));
                    user.add("longitude", member.get("longitude"));
                    near.add(user);
                }
            }
            return ok(near);
        });
        backend.member("share-location-settings", call -> {
            if (!call.str("share-location").matches("[01]")) {
                throw new StubBackend.Refusal("Invalid setting");
            }
            call.member.addProperty("share_location", Integer.parseInt(call.str("share-location")));
            return message("1".equals(call.str("share-location")) ? "Your location is shared" : "Your location is hidden");
        });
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
            } else if ("1".equals(call.str("delete-img"))) {
                news.addProperty("image", "");
            }
            return ok(news);
        });
        backend.member("delete-news", call -> {
            JsonObject news = own(call, byId(backend.list("news"), call.str("id")), "News");
            backend.list("news").remove(news);
            return message("News deleted");
        });
    }

    /** Rated places: listed by distance from the position sent, rated, commented and kept by their author. */
    private static void places(StubBackend backend) {
        backend.member("travel-feeds", call -> {
            double[] here = position(call.query.get("latitude"), call.query.get("longitude"));
            if (here == null) {
                throw new StubBackend.Refusal("Your location is not known yet");
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement feed : backend.list("feeds")) {
                all.add(place(backend, feed.getAsJsonObject(), here));
            }
            all.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            JsonArray nearby = new JsonArray();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject feed : all) {
                if (feed.get("distance").getAsDouble() <= PLACES_KM) {
                    nearby.add(feed);
                }
                if (feed.get("created_by").equals(call.member.get("id"))) {
                    mine.add(feed);
                }
            }
            JsonObject data = new JsonObject();
            data.add("all", byCategory(all));
            data.add("nearby", nearby);
            data.add("my_feeds", byCategory(mine));
            data.add("unapproved", new JsonArray());
            return ok(data);
        });
        backend.member("travel-feed-rating", call -> {
            JsonObject feed = found(byId(backend.list("feeds"), call.str("feed-id")), "Place");
            if (!call.str("rating").matches("[1-5]")) {
                throw new StubBackend.Refusal("Please give 1 to 5 stars");
            }
            JsonArray ratings = feed.getAsJsonArray("ratings");
            JsonObject rating = memberEntry(ratings, call.member);
            if (rating == null) {
                rating = new JsonObject();
                rating.add("member_id", call.member.get("id"));
                ratings.add(rating);
            }
            rating.addProperty("rating", Integer.parseInt(call.str("rating")));
            if (!call.str("comment").isEmpty()) {
                comment(feed, call);
            }
            return ok(place(backend, feed, sentOrLast(call)));
        });
        backend.member("travel-feed-comment", call -> {
            JsonObject feed = found(byId(backend.list("feeds"), call.str("feed-id")), "Place");
            if (call.str("comment").isEmpty()) {
                throw new StubBackend.Refusal("Please enter a comment");
            }
            comment(feed, call);
            return ok(place(backend, feed, sentOrLast(call)));
        });
        backend.member("delete-travel-feed", call -> {
            JsonObject feed = own(call, byId(backend.list("feeds"), call.str("id")), "Place");
            backend.list("feeds").remove(feed);
            return message("Place deleted");
        });
        backend.member("add-travel-feed", call -> {
            if (!flag(call.member, "is_admin")) {
                throw new StubBackend.Refusal("Only an admin can add a place");
            }
            JsonArray list = backend.list("feeds");
            JsonObject feed = new JsonObject();
            feed.addProperty("id", String.valueOf(StubBackend.nextId(list)));
            writePlace(feed, call);
            feed.addProperty("image", call.str("image"));
            feed.add("created_by", call.member.get("id"));
            feed.add("ratings", new JsonArray());
            feed.add("comments", new JsonArray());
            list.add(feed);
            return ok(place(backend, feed, position(call.member)));
        });
        backend.member("update-travel-feed", call -> {
            JsonObject feed = own(call, byId(backend.list("feeds"), call.str("id")), "Place");
            writePlace(feed, call);
            if (!call.str("image").isEmpty()) {
                feed.addProperty("image", call.str("image"));
            }
            return ok(place(backend, feed, position(call.member)));
        });
    }

    private static void writePlace(JsonObject feed, StubBackend.Call call) {
        if (call.str("title").isEmpty() || call.str("description").isEmpty() || call.str("category").isEmpty()) {
            throw new StubBackend.Refusal("Please enter the title, category and description");
        }
        if (position(call.str("latitude"), call.str("longitude")) == null) {
            throw new StubBackend.Refusal("Please enter the position of the place");
        }
        for (String key : new String[]{"title", "category", "description", "latitude", "longitude"}) {
            feed.addProperty(key, call.str(key));
        }
    }

    private static void comment(JsonObject feed, StubBackend.Call call) {
        JsonObject comment = new JsonObject();
        comment.add("member_id", call.member.get("id"));
        comment.addProperty("comment", call.str("comment"));
        comment.addProperty("created_at_timestamp", String.valueOf(System.currentTimeMillis()));
        feed.getAsJsonArray("comments").add(comment);
    }

    /** The place as the app reads it, its distance from this position (0 when none is known). */
    private static JsonObject place(StubBackend backend, JsonObject feed, double[] from) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "title", "image", "description", "category", "latitude", "longitude", "created_by"}) {
            out.add(key, feed.get(key));
        }
        double[] at = position(feed);
        out.addProperty("distance", String.format(Locale.ROOT, "%.2f", from == null ? 0 : km(from, at)));
        JsonArray ratings = feed.getAsJsonArray("ratings");
        double sum = 0;
        for (JsonElement rating : ratings) {
            sum += rating.getAsJsonObject().get("rating").getAsInt();
        }
        out.addProperty("rating", String.format(Locale.ROOT, "%.1f", ratings.size() == 0 ? 0 : sum / ratings.size()));
        JsonArray comments = new JsonArray();
        for (JsonElement element : feed.getAsJsonArray("comments")) {
            JsonObject stored = element.getAsJsonObject();
            JsonObject author = byId(backend.list("members"), stored.get("member_id").getAsString());
            JsonObject rating = author == null ? null : memberEntry(ratings, author);
            JsonObject comment = new JsonObject();
            comment.add("comment", stored.get("comment"));
            comment.addProperty("first_name", author == null ? "" : author.get("first_name").getAsString());
            comment.addProperty("last_name", author == null ? "" : author.get("last_name").getAsString());
            comment.addProperty("rating", rating == null ? "0" : rating.get("rating").getAsString());
            comment.addProperty("user_image", author == null ? "" : text(author, "image"));
            comment.add("created_at_timestamp", stored.get("created_at_timestamp"));
            comments.add(comment);
        }
        out.add("feed_comments", comments);
        return out;
    }

    private static JsonArray byCategory(List<JsonObject> feeds) {
        JsonArray categories = new JsonArray();
        for (JsonObject feed : feeds) {
            JsonObject category = null;
            for (JsonElement element : categories) {
                if (element.getAsJsonObject().get("category_name").equals(feed.get("category"))) {
                    category = element.getAsJsonObject();
                }
            }
            if (category == null) {
                category = new JsonObject();
                category.add("category_name", feed.get("category"));
                category.add("category_feeds", new JsonArray());
                categories.add(category);
            }
            category.getAsJsonArray("category_feeds").add(feed);
        }
        return categories;
    }

    private static JsonObject memberEntry(JsonArray entries, JsonObject member) {
        for (JsonElement entry : entries) {
            if (entry.getAsJsonObject().get("member_id").getAsString().equals(member.get("id").getAsString())) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /** The position the call sends, else the member's last one. */
    private static double[] sentOrLast(StubBackend.Call call) {
        double[] sent = position(call.str("user-latitude"), call.str("user-longitude"));
        return sent != null ? sent : position(call.member);
    }

    private static double[] position(JsonObject holder) {
        return position(text(holder, "latitude"), text(holder, "longitude"));
    }

    private static double[] position(String latitude, String longitude) {
        try {
            return new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};
        } catch (RuntimeException notSent) {
            return null;
        }
    }

    /** Great-circle distance in km (haversine). */
    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static JsonObject found(JsonObject item, String what) {
        if (item == null) {
            throw new StubBackend.Refusal(what + " not found");
        }
        return item;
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
        found(item, what);
        if (!flag(call.member, "is_admin") && !item.get("created_by").getAsString().equals(call.member.get("id").getAsString())) {
            throw new StubBackend.Refusal("Only the author or an admin can change this");
        }
        return item;
    }
}
