// Stand-in for the app's backend server, which can't be had here: a small HTTP server of the
// project's own that answers the paths of core/api/APIInterface from the state it loads from a
// JSON data file and keeps in memory. Usage: StubBackend <port> <data.json>
package com.raltaria.nagapp.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubBackend {

    private static final String API = "/api-v4/";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A path's handler: answers the call with the response body, envelope included. */
    interface Route {
        JsonObject answer(Call call);
    }

    /** One request: its member (from the access-token header), JSON body and query. */
    static class Call {
        JsonObject member;
        JsonObject body = new JsonObject();
        final Map<String, String> query = new HashMap<>();

        String str(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
        }
    }

    /** Thrown by a route to answer with status false and this message. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    /** A folder of files (documents, pictures): the bytes of the file of this name, or null. */
    interface Folder {
        byte[] file(String name);
    }

    JsonObject data;
    private final Map<String, Folder> folders = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> tokenRoutes = new HashMap<>();
    private HttpServer server;

    public StubBackend(JsonObject data) {
        this.data = data;
        Entry.register(this);
        Home.register(this);
        Members.register(this);
        Roster.register(this);
        Directory.register(this);
        Grievances.register(this);
        Social.register(this);
        Travel.register(this);
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = load(args[1]);
        backend.start(Integer.parseInt(args[0]));
        System.out.println("Stub backend on http://127.0.0.1:" + backend.port() + "/");
    }

    public static StubBackend load(String dataFile) throws IOException {
        return new StubBackend(read(dataFile));
    }

    /** Replaces the whole state with the one in this data file. */
    public synchronized void reload(String dataFile) throws IOException {
        data = read(dataFile);
    }

    private static JsonObject read(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a path that needs no token. */
    void open(String path, Route route) {
        routes.put(path, route);
    }

    /** Adds a path answered for the member whose token the call carries. */
    void member(String path, Route route) {
        tokenRoutes.put(path, route);
    }

    /** Adds a folder whose files are served, not as JSON, at /api-v4/<path>/<name>. */
    void files(String path, Folder folder) {
        folders.put(path, folder);
    }

    /** The URL at which the file of this name in the folder is served. */
    String fileUrl(String path, String name) {
        return "http://127.0.0.1:" + port() + API + path + "/" + name;
    }

    private synchronized byte[] file(String path) {
        int slash = path.lastIndexOf('/');
        Folder folder = path.startsWith(API) && slash > API.length() ? folders.get(path.substring(API.length(), slash)) : null;
        return folder == null ? null : folder.file(path.substring(slash + 1));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = file(path);
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(path));
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        JsonObject answer;
        int code = 200;
        if (!path.startsWith(API)) {
            answer = refuse("Not found");
            code = 404;
        } else {
            answer = answer(path.substring(API.length()), exchange);
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(String path, HttpExchange exchange) throws IOException {
        Call call = new Call();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                call.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = new JsonParser().parse(reader);
            if (body.isJsonObject()) {
                call.body = body.getAsJsonObject();
            }
        } catch (RuntimeException emptyOrNotJson) {
            // GET calls and calls without a body carry none.
        }
        Route route = routes.get(path);
        if (route == null) {
            route = tokenRoutes.get(path);
            if (route == null) {
                return refuse("Unknown path " + path);
            }
            call.member = memberByToken(exchange.getRequestHeaders().getFirst("access-token"));
            if (call.member == null) {
                return refuse("Please Login");
            }
        }
        try {
            return route.answer(call);
        } catch (Refusal refusal) {
            return refuse(refusal.getMessage());
        }
    }

    JsonObject memberByToken(String token) {
        for (JsonElement member : list("members")) {
            JsonElement memberToken = member.getAsJsonObject().get("access_token");
            if (token != null && memberToken != null && token.equals(memberToken.getAsString())) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** The city of this id, in whichever state it lies; null when there is none. */
    JsonObject city(String cityId) {
        for (JsonElement state : list("states")) {
            JsonObject city = byId(state.getAsJsonObject().getAsJsonArray("cities"), cityId);
            if (city != null) {
                return city;
            }
        }
        return null;
    }

    JsonObject memberByEmail(String email) {
        for (JsonElement member : list("members")) {
            if (member.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** The list under this key of the data, made empty when the data file has none. */
    JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The element of the list whose "id" equals the given one, or null. */
    static JsonObject byId(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the largest numeric id in the list. */
    /** The value under this key as text; "" when it is missing or null. */
    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Whether this key holds true; false when it is missing or null. */
    static boolean flag(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement element : list) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    static String newToken() {
        return UUID.randomUUID().toString();
    }

    static String newCode() {
        return String.valueOf(10000 + RANDOM.nextInt(90000));
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("data", data);
        return answer;
    }

    static JsonObject message(String message) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        return ok(data);
    }

    static JsonObject refuse(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.add("error", error);
        return answer;
    }
}
