package com.raltaria.nagapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.raltaria.nagapp.stub.StubBackend.message;
import static com.raltaria.nagapp.stub.StubBackend.ok;
import static com.raltaria.nagapp.stub.StubBackend.text;

/**
 * The home screen: home data, the day's and the month's roster, METAR and weather, the member's position and the roster-system log-in.
 * The crew system's side lives in the data: "crew_accounts" (member_id, username, password) and
 * "rosters" (member_id and the entry's fields, times in epoch ms). Next and previous flight and
 * the week's and month's duty hours are worked out from the entries and the current time.
 */
final class Home {

    private static final String FLIGHT = "0";

    private Home() {
    }

    static void register(StubBackend backend) {
        // The home data is the same for every member; a data file without it answers an empty one.
        backend.member("home-data", call -> ok(backend.data.has("home_data") ? backend.data.get("home_data") : new JsonObject()));
        backend.member("roster-login", call -> {
            for (JsonElement element : backend.list("crew_accounts")) {
                JsonObject account = element.getAsJsonObject();
                if (account.get("member_id").equals(call.member.get("id"))
                        && account.get("username").getAsString().equals(call.str("username"))
                        && account.get("password").getAsString().equals(call.str("password"))) {
                    call.member.addProperty("roster_login_success", true);
                    call.member.addProperty("roster_scraped_at", String.valueOf(System.currentTimeMillis()));
                    return message("Roster login successful");
                }
            }
            throw new StubBackend.Refusal("Invalid employee number or password");
        });
        backend.member("datewise-roster", call -> {
            Calendar from = startOfDay();
            from.add(Calendar.DATE, -1);
            Calendar to = startOfDay();
            to.add(Calendar.DATE, 3);
            return rosters(backend, call, from.getTimeInMillis(), to.getTimeInMillis(), true);
        });
        backend.member("date-range-roster-list", call ->
                rosters(backend, call, call.body.get("from-date").getAsLong(), call.body.get("to-date").getAsLong(), true));
        backend.member("date-range-roster-list-without-scrape", call ->
                rosters(backend, call, call.body.get("from-date").getAsLong(), call.body.get("to-date").getAsLong(), false));
        backend.member("today-user-roster-list", call -> {
            long now = System.currentTimeMillis();
            JsonObject next = null;
            JsonObject previous = null;
            for (JsonObject entry : entries(backend, call)) {
                if (FLIGHT.equals(text(entry, "type"))) {
                    if (time(entry, "departure_at") > now && (next == null || time(entry, "departure_at") < time(next, "departure_at"))) {
                        next = entry;
                    }
                    if (time(entry, "departure_at") <= now && (previous == null || time(entry, "departure_at") > time(previous, "departure_at"))) {
                        previous = entry;
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("next_flight", next);
            data.add("previous_flight", previous);
            data.addProperty("next_flight_out_of_india", next != null && next.has("out_of_station") && next.get("out_of_station").getAsBoolean());
            Calendar week = startOfDay();
            week.setFirstDayOfWeek(Calendar.MONDAY);
            week.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            long weekStart = week.getTimeInMillis();
            week.add(Calendar.DATE, 7);
            data.add("duty-calculations", duty(backend, call, weekStart, week.getTimeInMillis(), now));
            Calendar month = startOfDay();
            month.set(Calendar.DAY_OF_MONTH, 1);
            long monthStart = month.getTimeInMillis();
            month.add(Calendar.MONTH, 1);
            data.add("month-duty-calculations", duty(backend, call, monthStart, month.getTimeInMillis(), now));
            return ok(data);
        });
        backend.member("metar", call -> {
            double lat = Double.parseDouble(call.str("latitude"));
            double lng = Double.parseDouble(call.str("longitude"));
            JsonObject nearest = null;
            double nearestKm = Double.MAX_VALUE;
            for (JsonElement element : backend.list("weather_stations")) {
                JsonObject station = element.getAsJsonObject();
                double km = Travel.km(new double[]{lat, lng}, new double[]{station.get("latitude").getAsDouble(), station.get("longitude").getAsDouble()});
                if (km < nearestKm) {
                    nearest = station;
                    nearestKm = km;
                }
            }
            if (nearest == null) {
                throw new StubBackend.Refusal("No weather station near you");
            }
            JsonObject metar = nearest.getAsJsonObject("metar").deepCopy();
            metar.addProperty("metar_for", nearest.get("name").getAsString() + " (" + nearest.get("code").getAsString() + ")");
            metar.addProperty("distance", String.format("%.1f km", nearestKm));
            JsonObject data = new JsonObject();
            data.add("metar", metar);
            data.add("weather", nearest.get("weather"));
            return ok(data);
        });
        backend.member("update-location", call -> {
            call.member.addProperty("latitude", call.str("latitude"));
            call.member.addProperty("longitude", call.str("longitude"));
            call.member.addProperty("location_updated_at", String.valueOf(System.currentTimeMillis()));
            return message("Location updated");
        });
    }

    /** The member's entries from the crew system, which the server holds only after a roster log-in. */
    private static List<JsonObject> entries(StubBackend backend, StubBackend.Call call) {
        if (!call.member.has("roster_login_success") || !call.member.get("roster_login_success").getAsBoolean()) {
            throw new StubBackend.Refusal("Please log in to the roster system first");
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : backend.list("rosters")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("member_id").equals(call.member.get("id"))) {
                JsonObject copy = entry.deepCopy();
                copy.remove("member_id");
                entries.add(copy);
            }
        }
        return entries;
    }

    /** The entries departing in [from, to); a scrape reads the crew system again and stamps the time. */
    private static JsonObject rosters(StubBackend backend, StubBackend.Call call, long from, long to, boolean scrape) {
        if (from > to) {
            throw new StubBackend.Refusal("Invalid date range");
        }
        JsonArray rosters = new JsonArray();
        for (JsonObject entry : entries(backend, call)) {
            if (time(entry, "departure_at") >= from && time(entry, "departure_at") < to) {
                rosters.add(entry);
            }
        }
        if (scrape || !call.member.has("roster_scraped_at")) {
            call.member.addProperty("roster_scraped_at", String.valueOf(System.currentTimeMillis()));
        }
        JsonObject data = new JsonObject();
        data.add("rosters", rosters);
        data.add("last_scraped_timestamp", call.member.get("roster_scraped_at"));
        return ok(data);
    }

    /** Flying hours ("H:MM") of the flights departing in [from, to): all, flown by now, and left. */
    private static JsonObject duty(StubBackend backend, StubBackend.Call call, long from, long to, long now) {
        int total = 0;
        int completed = 0;
        for (JsonObject entry : entries(backend, call)) {
            if (FLIGHT.equals(text(entry, "type")) && time(entry, "departure_at") >= from && time(entry, "departure_at") < to) {
                String[] hm = text(entry, "flying_hours").split(":");
                int minutes = Integer.parseInt(hm[0]) * 60 + (hm.length > 1 ? Integer.parseInt(hm[1]) : 0);
                total += minutes;
                if (time(entry, "arrival_at") <= now) {
                    completed += minutes;
                }
            }
        }
        JsonObject duty = new JsonObject();
        duty.addProperty("total-hours", Roster.hours(total));
        duty.addProperty("completed-hours", Roster.hours(completed));
        duty.addProperty("pending-hours", Roster.hours(total - completed));
        return duty;
    }

    private static Calendar startOfDay() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static long time(JsonObject entry, String key) {
        return text(entry, key).isEmpty() ? 0 : Long.parseLong(text(entry, key));
    }
}
