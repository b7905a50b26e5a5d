package com.raltaria.nagapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.raltaria.nagapp.stub.StubBackend.byId;
import static com.raltaria.nagapp.stub.StubBackend.ok;

/**
 * Roster details, the roster report and search, and departures, answered from the data: the
 * members' roster entries ("rosters", by member_id, held after a roster log-in; times in epoch ms),
 * "stations" (id, station_code) and "metars" (by station_id). The report file is made from the
 * member's last report range when it is fetched.
 */
final class Roster {

    /** Roster times are shown in Indian time, as the app shows them. */
    private static final ZoneId IST = ZoneId.of("Asia/Kolkata");
    private static final String REPORTS = "roster-reports";

    private Roster() {
    }

    static void register(StubBackend backend) {
        backend.member("roster-flight-metar", call -> {
            JsonObject entry = entry(backend, call.member, call.query.get("roster-id"));
            String station = station(backend, entry, "departure");
            for (JsonElement element : backend.list("metars")) {
                JsonObject metar = element.getAsJsonObject();
                if (station.equals(str(metar, "station_id"))) {
                    return ok(metar);
                }
            }
            throw new StubBackend.Refusal("No METAR is available for " + str(entry, "departure_station_name"));
        });
        backend.member("search", call -> {
            String query = call.query.containsKey("search") ? call.query.get("search").trim().toLowerCase(Locale.ROOT) : "";
            JsonArray found = new JsonArray();
            for (JsonObject entry : sorted(rosters(backend, call.member))) {
                String text = str(entry, "flight_number") + " " + str(entry, "title") + " "
                        + str(entry, "departure_station_name") + " " + str(entry, "arrival_station_name");
                if (!query.isEmpty() && text.toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(entry);
                }
            }
            return ok(found);
        });
        backend.member("roster-report", call -> {
            long from = millis(call.str("from-date"), Long.MIN_VALUE);
            long to = millis(call.str("to-date"), Long.MAX_VALUE);
            if (from > to) {
                throw new StubBackend.Refusal("Please select valid date");
            }
            JsonArray rows = new JsonArray();
            int minutes = 0;
            for (JsonObject entry : sorted(rosters(backend, call.member))) {
                long departure = millis(str(entry, "departure_at"), 0);
                if (departure >= from && departure <= to) {
                    minutes += minutes(str(entry, "flying_hours"));
                    JsonObject row = reportRow(backend, call.member, entry, rows.size() + 1);
                    row.addProperty("total_flying_hours", hours(minutes));
                    rows.add(row);
                }
            }
            call.member.addProperty("report_from_date", call.str("from-date"));
            call.member.addProperty("report_to_date", call.str("to-date"));
            JsonObject data = new JsonObject();
            data.add("rosters", rows);
            data.addProperty("total_flying_hours", hours(minutes));
            return ok(data);
        });
        backend.member("roster-report-download", call -> {
            JsonObject file = new JsonObject();
            file.addProperty("file_name", backend.fileUrl(REPORTS, "roster-report-" + str(call.member, "id") + ".csv"));
            return ok(file);
        });
        // The report of the range the member last asked for, as a CSV file.
        backend.files(REPORTS, name -> {
            JsonObject member = byId(backend.list("members"), name.replace("roster-report-", "").replace(".csv", ""));
            if (member == null) {
                return null;
            }
            long from = millis(str(member, "report_from_date"), Long.MIN_VALUE);
            long to = millis(str(member, "report_to_date"), Long.MAX_VALUE);
            StringBuilder csv = new StringBuilder("Date,Flight,From,To,Departure,Arrival,Flying hours\n");
            for (JsonObject entry : sorted(rosters(backend, member))) {
                long departure = millis(str(entry, "departure_at"), 0);
                if (departure >= from && departure <= to) {
                    JsonObject row = reportRow(backend, member, entry, 0);
                    csv.append(format(departure, "yyyy-MM-dd")).append(',').append(str(row, "item")).append(',')
                            .append(str(row, "departure_station_name")).append(',').append(str(row, "arrival_station_name")).append(',')
                            .append(str(row, "departure_time")).append(',').append(str(row, "arrival_time")).append(',')
                            .append(str(row, "flying_hours")).append('\n');
                }
            }
            return csv.toString().getBytes(StandardCharsets.UTF_8);
        });
        backend.member("roster-list-by-departure-station", call -> {
            String fromStation = call.str("departure-station-id");
            if (fromStation.isEmpty()) {
                throw new StubBackend.Refusal("Please select station code");
            }
            String toStation = call.str("arrival-station-id");
            LocalDate firstDay = day(millis(call.str("departure-from-date"), System.currentTimeMillis()));
            LocalDate lastDay = call.str("departure-to-date").isEmpty() ? firstDay : day(millis(call.str("departure-to-date"), 0));
            JsonArray flights = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement member : backend.list("members")) {
                if (!member.getAsJsonObject().has("roster_login_success") || !member.getAsJsonObject().get("roster_login_success").getAsBoolean()) {
                    continue;
                }
                for (JsonObject entry : rosters(backend, member.getAsJsonObject())) {
                    LocalDate day = day(millis(str(entry, "departure_at"), 0));
                    if (fromStation.equals(station(backend, entry, "departure"))
                            && (toStation.isEmpty() || toStation.equals(station(backend, entry, "arrival")))
                            && !day.isBefore(firstDay) && !day.isAfter(lastDay)
                            && !str(entry, "flight_number").isEmpty()
                            && seen.add(str(entry, "flight_number") + "@" + str(entry, "departure_at"))) {
                        flights.add(entry);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("rosters", sorted(flights));
            return ok(data);
        });
    }

    /** The member's roster entries (under "rosters", by member_id), held only after a roster log-in. */
    static List<JsonObject> rosters(StubBackend backend, JsonObject member) {
        if (!member.has("roster_login_success") || !member.get("roster_login_success").getAsBoolean()) {
            throw new StubBackend.Refusal("Please log in to the roster system first");
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : backend.list("rosters")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("member_id").equals(member.get("id"))) {
                JsonObject copy = entry.deepCopy();
                copy.remove("member_id");
                entries.add(copy);
            }
        }
        return entries;
    }

    /** The member's entry with this roster id; refused when the member has none. */
    private static JsonObject entry(StubBackend backend, JsonObject member, String rosterId) {
        for (JsonObject entry : rosters(backend, member)) {
            if (str(entry, "roster_id").equals(rosterId)) {
                return entry;
            }
        }
        throw new StubBackend.Refusal("Roster not found");
    }

    /** One row of the report (the app's DBReportRoster) made from a roster entry. */
    private static JsonObject reportRow(StubBackend backend, JsonObject member, JsonObject entry, int id) {
        JsonObject row = new JsonObject();
        JsonObject note = entry.has("note") && entry.get("note").isJsonObject() ? entry.getAsJsonObject("note") : new JsonObject();
        long departure = millis(str(entry, "departure_at"), 0);
        row.addProperty("id", id);
        row.add("user_id", member.get("id"));
        row.addProperty("roster_date", format(departure, "yyyy-MM-dd HH:mm:ss"));
        row.addProperty("item", str(entry, "flight_number").isEmpty() ? str(entry, "title") : str(entry, "flight_number"));
        row.addProperty("departure_station_name", str(entry, "departure_station_name"));
        row.addProperty("departure_station_code", code(backend, station(backend, entry, "departure")));
        row.addProperty("arrival_station_name", str(entry, "arrival_station_name"));
        row.addProperty("arrival_station_code", code(backend, station(backend, entry, "arrival")));
        row.addProperty("departure_time", format(departure, "HH:mm"));
        row.addProperty("arrival_time", format(millis(str(entry, "arrival_at"), 0), "HH:mm"));
        row.addProperty("flying_hours", str(entry, "flying_hours"));
        row.addProperty("work_type", str(note, "work_type"));
        row.addProperty("duty_code", str(note, "duty_code"));
        row.addProperty("ac_type", str(note, "aircraft_type"));
        row.addProperty("aircraft_reg_no", str(entry, "aircraft_reg_no"));
        JsonArray captains = new JsonArray();
        if (entry.has("captain") && entry.get("captain").isJsonObject()) {
            JsonObject captain = entry.getAsJsonObject("captain");
            JsonObject info = new JsonObject();
            info.addProperty("name", str(captain, "name"));
            info.addProperty("contact", str(captain, "contact_number"));
            captains.add(info);
        }
        row.add("captains", captains);
        return row;
    }

    /** The id of the entry's departure or arrival station, given as an id or as a station code. */
    private static String station(StubBackend backend, JsonObject entry, String side) {
        String id = str(entry, side + "_station_id");
        if (id.isEmpty()) {
            for (JsonElement station : backend.list("stations")) {
                if (str(station.getAsJsonObject(), "station_code").equals(str(entry, side + "_station_code"))) {
                    return str(station.getAsJsonObject(), "id");
                }
            }
        }
        return id;
    }

    private static String code(StubBackend backend, String stationId) {
        for (JsonElement station : backend.list("stations")) {
            if (str(station.getAsJsonObject(), "id").equals(stationId)) {
                return str(station.getAsJsonObject(), "station_code");
            }
        }
        return "";
    }

    private static List<JsonObject> sorted(List<JsonObject> entries) {
        entries.sort((a, b) -> Long.compare(millis(str(a, "departure_at"), 0), millis(str(b, "departure_at"), 0)));
        return entries;
    }

    private static JsonArray sorted(JsonArray array) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : array) {
            entries.add(element.getAsJsonObject());
        }
        JsonArray result = new JsonArray();
        for (JsonObject entry : sorted(entries)) {
            result.add(entry);
        }
        return result;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static long millis(String text, long otherwise) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(IST).toLocalDate();
    }

    private static String format(long millis, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(millis).atZone(IST));
    }

    /** "H:MM" (or "H") flying hours as minutes. */
    private static int minutes(String hours) {
        if (hours.isEmpty()) {
            return 0;
        }
        String[] parts = hours.split(":");
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String hours(int minutes) {
        return String.format(Locale.ROOT, "%d:%02d", minutes / 60, minutes % 60);
    }
}
