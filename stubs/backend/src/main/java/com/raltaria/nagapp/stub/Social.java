package com.raltaria.nagapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.raltaria.nagapp.stub.StubBackend.byId;
import static com.raltaria.nagapp.stub.StubBackend.flag;
import static com.raltaria.nagapp.stub.StubBackend.message;
import static com.raltaria.nagapp.stub.StubBackend.nextId;
import static com.raltaria.nagapp.stub.StubBackend.ok;

/**
 * Forums, polls, elections and NAG updates. Likes, poll votes, election votes and
 * acknowledgements are kept as the ids of the members who sent them, and every count the app
 * sees is counted from those. Dates of forums, comments and polls are epoch-ms strings; those of
 * elections and updates are "yyyy-MM-dd H:mm:ss", as the app parses them.
 */
final class Social {

    private static final String DATE_FORMAT = "yyyy-MM-dd H:mm:ss";

    private Social() {
    }

    static void register(StubBackend backend) {
        registerForums(backend);
        registerPolls(backend);
        registerElections(backend);
        registerUpdates(backend);
    }

    // ---- forums ----

    private static void registerForums(StubBackend backend) {
        backend.member("forums", call -> {
            List<JsonObject> forums = objects(backend.list("forums"));
            forums.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
            JsonArray data = new JsonArray();
            for (JsonObject forum : forums) {
                data.add(forum(backend, forum, call.member));
            }
            return ok(data);
        });
        backend.member("add-forum", call -> {
            if (!flag(call.member, "is_admin")) {
                throw new StubBackend.Refusal("Only an admin can start a forum");
            }
            if (call.str("title").isEmpty() || call.str("description").isEmpty()) {
                throw new StubBackend.Refusal("Please enter forum title and description");
            }
            JsonArray forums = backend.list("forums");
            JsonObject forum = new JsonObject();
            forum.addProperty("id", nextId(forums));
            forum.addProperty("title", call.str("title"));
            forum.addProperty("description", call.str("description"));
            String date = call.str("forum-date");
            forum.addProperty("date", date.matches("\\d+") ? date : String.valueOf(System.currentTimeMillis()));
            forum.add("created_by", call.member.get("id"));
            forum.add("liked_by", new JsonArray());
            forums.add(forum);
            return message("Forum added");
        });
        backend.member("forum-like-unlike", call -> {
            JsonObject forum = find(backend.list("forums"), call.str("forum-id"), "Forum not found");
            like(forum, call.member, call.str("type"));
            return ok(forum(backend, forum, call.member));
        });
        backend.member("forum-comment-like-unlike", call -> {
            JsonObject comment = find(backend.list("forum_comments"), call.str("comment-id"), "Comment not found");
            like(comment, call.member, call.str("type"));
            return ok(forum(backend, forumOf(backend, comment), call.member));
        });
        backend.member("add-comment", call -> {
            JsonObject forum = find(backend.list("forums"), call.str("forum-id"), "Forum not found");
            if (call.str("comment").isEmpty()) {
                throw new StubBackend.Refusal("Please enter a comment");
            }
            JsonArray comments = backend.list("forum_comments");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", nextId(comments));
            comment.add("forum_id", forum.get("id"));
            comment.add("user_id", call.member.get("id"));
            comment.addProperty("comment", call.str("comment"));
            String quote = call.str("quote-comment-id");
            comment.addProperty("quote_comment_id", quote.isEmpty() ? "0" : quote);
            comment.addProperty("comment_image", call.str("comment-image"));
            comment.add("liked_by", new JsonArray());
            comment.addProperty("created_at_timestamp", String.valueOf(System.currentTimeMillis()));
            comments.add(comment);
            return ok(forum(backend, forum, call.member));
        });
        backend.member("edit-comment", call -> {
            JsonObject comment = ownComment(backend, call);
            if (call.str("comment").isEmpty()) {
                throw new StubBackend.Refusal("Please enter a comment");
            }
            comment.addProperty("comment", call.str("comment"));
            if (!call.str("comment-image").isEmpty()) {
                comment.addProperty("comment_image", call.str("comment-image"));
            } else if ("1".equals(call.str("delete-img"))) {
                comment.addProperty("comment_image", "");
            }
            return ok(forum(backend, forumOf(backend, comment), call.member));
        });
        backend.member("delete-comment", call -> {
            JsonObject comment = ownComment(backend, call);
            backend.list("forum_comments").remove(comment);
            return ok(forum(backend, forumOf(backend, comment), call.member));
        });
    }

    private static JsonObject ownComment(StubBackend backend, StubBackend.Call call) {
        JsonObject comment = find(backend.list("forum_comments"), call.str("id"), "Comment not found");
        if (!comment.get("user_id").getAsString().equals(call.member.get("id").getAsString())) {
            throw new StubBackend.Refusal("You can change only your own comments");
        }
        return comment;
    }

    private static JsonObject forumOf(StubBackend backend, JsonObject comment) {
        return byId(backend.list("forums"), comment.get("forum_id").getAsString());
    }

    /** The forum as the app's Forum reads it, for this member. */
    private static JsonObject forum(StubBackend backend, JsonObject forum, JsonObject member) {
        JsonObject out = new JsonObject();
        out.addProperty("id", forum.get("id").getAsString());
        out.add("title", forum.get("title"));
        out.add("description", forum.get("description"));
        out.addProperty("date", forum.get("date").getAsString());
        out.addProperty("likes", String.valueOf(likes(forum).size()));
        out.addProperty("liked", likedBy(forum, member) ? 1 : 0);
        JsonArray comments = new JsonArray();
        JsonArray all = backend.list("forum_comments");
        for (JsonObject comment : objects(all)) {
            if (!comment.get("forum_id").getAsString().equals(out.get("id").getAsString())) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", comment.get("id").getAsString());
            c.addProperty("user_id", comment.get("user_id").getAsString());
            c.add("comment", comment.get("comment"));
            c.addProperty("likes", String.valueOf(likes(comment).size()));
            c.addProperty("liked", likedBy(comment, member) ? "1" : "0");
            c.add("comment_image", comment.get("comment_image"));
            c.add("created_at_timestamp", comment.get("created_at_timestamp"));
            JsonObject author = memberById(backend, comment.get("user_id").getAsString());
            person(c, "", author);
            String quoteId = comment.get("quote_comment_id").getAsString();
            c.addProperty("quote_comment_id", quoteId);
            JsonObject quoted = "0".equals(quoteId) ? null : byId(all, quoteId);
            if (quoted != null) {
                c.add("quote_comment", quoted.get("comment"));
                c.addProperty("quote_comment_user_id", quoted.get("user_id").getAsString());
                person(c, "quote_comment_user_", memberById(backend, quoted.get("user_id").getAsString()));
            }
            comments.add(c);
        }
        out.add("forum_comments", comments);
        return out;
    }

    private static void person(JsonObject out, String prefix, JsonObject member) {
        if (member != null) {
            out.add(prefix + "first_name", member.get("first_name"));
            out.add(prefix + "last_name", member.get("last_name"));
            out.add(prefix + "image", member.has("image") ? member.get("image") : JsonNull.INSTANCE);
        }
    }

    // ---- polls ----

    private static void registerPolls(StubBackend backend) {
        backend.member("polls", call -> {
            List<String> groups = new ArrayList<>();
            for (JsonObject poll : objects(backend.list("polls"))) {
                String group = poll.get("poll_group_id").getAsString();
                if (!groups.contains(group)) {
                    groups.add(group);
                }
            }
            JsonArray data = new JsonArray();
            for (String group : groups) {
                JsonArray polls = new JsonArray();
                for (JsonObject poll : objects(backend.list("polls"))) {
                    if (poll.get("poll_group_id").getAsString().equals(group)) {
                        polls.add(poll(poll, call.member));
                    }
                }
                JsonObject entry = new JsonObject();
                entry.add("polls", polls);
                data.add(entry);
            }
            return ok(data);
        });
        backend.member("poll-vote", call -> {
            JsonObject poll = find(backend.list("polls"), call.str("poll-id"), "Poll not found");
            if (byId(array(poll, "options"), call.str("option-id")) == null) {
                throw new StubBackend.Refusal("Please select an option");
            }
            if (vote(poll, call.member) != null) {
                throw new StubBackend.Refusal("You have already voted in this poll");
            }
            if (poll.has("last_date") && poll.get("has_deadline").getAsBoolean()
                    && poll.get("last_date").getAsLong() < System.currentTimeMillis()) {
                throw new StubBackend.Refusal("This poll is closed");
            }
            JsonObject vote = new JsonObject();
            vote.add("member_id", call.member.get("id"));
            vote.addProperty("option_id", Integer.parseInt(call.str("option-id")));
            vote.addProperty("voted_on", String.valueOf(System.currentTimeMillis()));
            array(poll, "votes").add(vote);
            return ok(poll(poll, call.member));
        });
    }

    private static JsonObject vote(JsonObject holder, JsonObject member) {
        for (JsonObject vote : objects(array(holder, "votes"))) {
            if (vote.get("member_id").getAsString().equals(member.get("id").getAsString())) {
                return vote;
            }
        }
        return null;
    }

    /** The poll as the app's DBPoll reads it, with the options' counts and this member's vote. */
    private static JsonObject poll(JsonObject poll, JsonObject member) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "poll_group_id", "title", "post_date", "has_deadline", "last_date"}) {
            if (poll.has(key)) {
                out.add(key, poll.get(key));
            }
        }
        JsonArray options = new JsonArray();
        for (JsonObject option : objects(array(poll, "options"))) {
            JsonObject o = option.deepCopy();
            o.add("poll_id", poll.get("id"));
            int count = 0;
            for (JsonObject vote : objects(array(poll, "votes"))) {
                if (vote.get("option_id").getAsString().equals(option.get("id").getAsString())) {
                    count++;
                }
            }
            o.addProperty("vote_count", count);
            options.add(o);
        }
        out.add("options", options);
        JsonObject vote = vote(poll, member);
        if (vote != null) {
            JsonObject myVote = new JsonObject();
            myVote.add("option_id", vote.get("option_id"));
            myVote.add("voted_on", vote.get("voted_on"));
            out.add("my_vote", myVote);
        }
        return out;
    }

    // ---- elections ----

    private static void registerElections(StubBackend backend) {
        backend.member("elections", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject election : objects(backend.list("elections"))) {
                JsonObject out = election(election, call.member);
                String winner = winner(election);
                if (winner != null) {
                    out.add("winner", manifesto(byId(array(election, "manifestos"), winner)));
                }
                data.add(out);
            }
            return ok(data);
        });
        backend.member("election-details", call -> {
            String id = call.query.containsKey("id") ? call.query.get("id") : "";
            JsonObject election = find(backend.list("elections"), id, "Election not found");
            JsonObject out = election(election, call.member);
            JsonObject vote = vote(election, call.member);
            if (vote != null) {
                JsonObject details = new JsonObject();
                JsonObject manifesto = byId(array(election, "manifestos"), vote.get("manifesto_id").getAsString());
                details.add("name", manifesto.get("name"));
                details.addProperty("election_manifesto_id", manifesto.get("id").getAsString());
                out.add("vote_details", details);
            }
            return ok(out);
        });
        backend.member("vote", call -> {
            JsonObject election = find(backend.list("elections"), call.str("election-id"), "Election not found");
            if (byId(array(election, "manifestos"), call.str("election-manifesto-id")) == null) {
                throw new StubBackend.Refusal("Candidate not found");
            }
            if (!"Ongoing".equals(status(election))) {
                throw new StubBackend.Refusal("This election is not open for voting");
            }
            if (vote(election, call.member) != null) {
                throw new StubBackend.Refusal("You have already voted in this election");
            }
            JsonObject vote = new JsonObject();
            vote.add("member_id", call.member.get("id"));
            vote.addProperty("manifesto_id", call.str("election-manifesto-id"));
            array(election, "votes").add(vote);
            return message("Your vote has been recorded");
        });
    }

    private static String status(JsonObject election) {
        long now = System.currentTimeMillis();
        if (now < time(election.get("start_date").getAsString())) {
            return "Upcoming";
        }
        return now > time(election.get("end_date").getAsString()) ? "Closed" : "Ongoing";
    }

    /** The id of the manifesto with the most votes once the election is closed, else null. */
    private static String winner(JsonObject election) {
        if (!"Closed".equals(status(election))) {
            return null;
        }
        String winner = null;
        int best = 0;
        for (JsonObject manifesto : objects(array(election, "manifestos"))) {
            int count = 0;
            for (JsonObject vote : objects(array(election, "votes"))) {
                if (vote.get("manifesto_id").getAsString().equals(manifesto.get("id").getAsString())) {
                    count++;
                }
            }
            if (count > best) {
                best = count;
                winner = manifesto.get("id").getAsString();
            }
        }
        return winner;
    }

    private static JsonObject election(JsonObject election, JsonObject member) {
        JsonObject out = new JsonObject();
        out.addProperty("id", election.get("id").getAsString());
        out.add("title", election.get("title"));
        out.addProperty("status_title", status(election));
        out.add("start_date", election.get("start_date"));
        out.add("end_date", election.get("end_date"));
        out.addProperty("voted", vote(election, member) != null);
        JsonArray manifestos = new JsonArray();
        for (JsonObject manifesto : objects(array(election, "manifestos"))) {
            manifestos.add(manifesto(manifesto));
        }
        out.add("election_manifesto", manifestos);
        return out;
    }

    private static JsonObject manifesto(JsonObject manifesto) {
        JsonObject out = manifesto.deepCopy();
        out.addProperty("id", manifesto.get("id").getAsString());
        return out;
    }

    // ---- NAG updates ----

    private static void registerUpdates(StubBackend backend) {
        backend.member("updates", call -> {
            List<JsonObject> updates = new ArrayList<>();
            for (JsonObject update : objects(backend.list("updates"))) {
                if (reaches(backend, update, call.member)) {
                    updates.add(update);
                }
            }
            updates.sort((a, b) -> Long.compare(time(b.get("date").getAsString()), time(a.get("date").getAsString())));
            JsonArray data = new JsonArray();
            for (JsonObject update : updates) {
                JsonObject out = new JsonObject();
                for (String key : new String[]{"id", "title", "description", "date", "end_date", "get_yes_no_response"}) {
                    out.add(key, update.get(key));
                }
                out.addProperty("acknowledged", likedBy(update, call.member, "acknowledged_by"));
                int group = timeGroup(time(update.get("date").getAsString()));
                out.addProperty("time_group", new String[]{"Today", "Yesterday", "This week", "Earlier", "Upcoming"}[group]);
                out.addProperty("time_group_sort", group);
                data.add(out);
            }
            return ok(data);
        });
        backend.member("acknowledge-update", call -> {
            JsonObject update = find(backend.list("updates"), call.str("update-id"), "Update not found");
            if (!reaches(backend, update, call.member)) {
                throw new StubBackend.Refusal("Update not found");
            }
            if (!likedBy(update, call.member, "acknowledged_by")) {
                array(update, "acknowledged_by").add(call.member.get("id"));
            }
            return message("Update acknowledged");
        });
        backend.member("update-data", call -> {
            JsonObject data = new JsonObject();
            data.add("locations", locations(backend));
            JsonArray groups = new JsonArray();
            for (JsonObject group : objects(backend.list("update_groups"))) {
                JsonObject out = new JsonObject();
                out.addProperty("id", group.get("id").getAsString());
                out.add("name", group.get("name"));
                groups.add(out);
            }
            data.add("groups", groups);
            return ok(data);
        });
        backend.member("add-update", call -> {
            if (!flag(call.member, "is_executive")) {
                throw new StubBackend.Refusal("Only an executive can post an update");
            }
            String from = call.str("from-date");
            String to = call.str("to-date");
            if (call.str("title").isEmpty() || call.str("description").isEmpty()
                    || !from.matches("\\d+") || !to.matches("\\d+")) {
                throw new StubBackend.Refusal("Please enter title, description and dates");
            }
            JsonArray updates = backend.list("updates");
            JsonObject update = new JsonObject();
            update.addProperty("id", nextId(updates));
            update.addProperty("title", call.str("title"));
            update.addProperty("description", call.str("description"));
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            update.addProperty("date", format.format(new Date(Long.parseLong(from))));
            update.addProperty("end_date", format.format(new Date(Long.parseLong(to))));
            update.addProperty("get_yes_no_response", false);
            update.addProperty("send_to_all", "1".equals(call.str("send-to-all")));
            update.add("groups", ids(call.body.get("groups")));
            update.add("locations", ids(call.body.get("locations")));
            update.add("created_by", call.member.get("id"));
            update.add("acknowledged_by", new JsonArray());
            updates.add(update);
            return message("Update added");
        });
    }

    /** Whether the update is sent to all, or to a group or a location (city) of this member. */
    private static boolean reaches(StubBackend backend, JsonObject update, JsonObject member) {
        if (update.get("send_to_all").getAsBoolean()) {
            return true;
        }
        String memberId = member.get("id").getAsString();
        for (JsonElement groupId : array(update, "groups")) {
            JsonObject group = byId(backend.list("update_groups"), groupId.getAsString());
            if (group != null && contains(array(group, "member_ids"), memberId)) {
                return true;
            }
        }
        JsonElement city = member.get("city");
        return city != null && city.isJsonObject()
                && contains(array(update, "locations"), city.getAsJsonObject().get("id").getAsString());
    }

    private static JsonArray locations(StubBackend backend) {
        JsonArray locations = new JsonArray();
        for (JsonObject state : objects(backend.list("states"))) {
            for (JsonObject city : objects(state.getAsJsonArray("cities"))) {
                JsonObject out = new JsonObject();
                out.addProperty("id", city.get("id").getAsString());
                out.add("name", city.get("name"));
                locations.add(out);
            }
        }
        return locations;
    }

    /** 0 today, 1 yesterday, 2 this week, 3 earlier, 4 later than today. */
    private static int timeGroup(long time) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        if (time >= today + 24L * 3600 * 1000) {
            return 4;
        }
        if (time >= today) {
            return 0;
        }
        if (time >= today - 24L * 3600 * 1000) {
            return 1;
        }
        return time >= today - 7L * 24 * 3600 * 1000 ? 2 : 3;
    }

    // ---- shared ----

    private static JsonArray ids(JsonElement list) {
        JsonArray out = new JsonArray();
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                out.add(new JsonPrimitive(id.getAsString()));
            }
        }
        return out;
    }

    private static void like(JsonObject holder, JsonObject member, String type) {
        JsonArray likes = likes(holder);
        boolean liked = likedBy(holder, member);
        if ("1".equals(type) && !liked) {
            likes.add(member.get("id"));
        } else if ("0".equals(type) && liked) {
            for (int i = likes.size() - 1; i >= 0; i--) {
                if (likes.get(i).getAsString().equals(member.get("id").getAsString())) {
                    likes.remove(i);
                }
            }
        }
    }

    private static JsonObject memberById(StubBackend backend, String id) {
        return byId(backend.list("members"), id);
    }

    /** The list under this key of the object, made empty when it has none. */
    private static JsonArray array(JsonObject holder, String key) {
        if (!holder.has(key) || !holder.get(key).isJsonArray()) {
            holder.add(key, new JsonArray());
        }
        return holder.getAsJsonArray(key);
    }

    private static JsonArray likes(JsonObject holder) {
        return array(holder, "liked_by");
    }

    private static boolean likedBy(JsonObject holder, JsonObject member) {
        return likedBy(holder, member, "liked_by");
    }

    private static boolean likedBy(JsonObject holder, JsonObject member, String key) {
        return contains(array(holder, key), member.get("id").getAsString());
    }

    private static boolean contains(JsonArray list, String id) {
        if (list != null) {
            for (JsonElement element : list) {
                if (element.getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject find(JsonArray list, String id, String notFound) {
        JsonObject found = id.isEmpty() ? null : byId(list, id);
        if (found == null) {
            throw new StubBackend.Refusal(notFound);
        }
        return found;
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            throw new StubBackend.Refusal("Bad date " + date);
        }
    }

    private static List<JsonObject> objects(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        if (list != null) {
            for (JsonElement element : list) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }
}
