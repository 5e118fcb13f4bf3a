// The stand-in for the back end: see the class comment.
package stub;

import com.google.gson.Gson;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the alarm-monitoring service's REST back end, which can't be had here: a small
 * JDK HTTP server on loopback that answers the calls of eu.dorrivik.service2.AppRest from
 * in-memory state, seeded from stubs/data.json and changed by writes. Each area's answers are
 * registered by its *Routes class.
 */
public final class StandInServer {

    /** What a route answers with when the call fails: a status and the ServiceError body. */
    public static final class Failure extends Exception {
        final int status;
        final String errorString;

        public Failure(int status, String errorString, String errorText) {
            super(errorText);
            this.status = status;
            this.errorString = errorString;
        }
    }

    /** One call's answer; a null result is an empty JSON object. */
    public interface Route {
        Object handle(Call call) throws Failure;
    }

    /** One incoming call. */
    public final class Call {
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> replyHeaders = new HashMap<>();
        public JsonElement body;
        String session;

        /** The body's string member, or null. */
        public String text(String name) {
            JsonElement value = body != null && body.isJsonObject() ? body.getAsJsonObject().get(name) : null;
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        /** The signed-in account, or a 401 failure. */
        public JsonObject account() throws Failure {
            String email = session == null ? null : sessions.get(session);
            JsonObject account = email == null ? null : accounts().getAsJsonObject(email);
            if (account == null) {
                throw new Failure(401, "Not Authorized", "Not signed in");
            }
            return account;
        }

        /** Starts a session for the account: the reply sets its cookie. */
        public void signIn(String email) {
            session = UUID.randomUUID().toString();
            sessions.put(session, email);
            replyHeaders.put("Set-Cookie", "session=" + session + "; Path=/");
        }

        public void signOut() {
            sessions.remove(session);
        }
    }

    public final Gson gson = new Gson();
    /** The whole state: the data file's objects, changed in place by writes. */
    public final JsonObject state;
    final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private StandInServer(int port, Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        ObjectRoutes.register(this);
        AlarmRoutes.register(this);
        LogRoutes.register(this);
        ContactRoutes.register(this);
        ActionRoutes.register(this);
    }

    /** Starts a server on the port (0 picks a free one) with a fresh copy of the data file's state. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port, Paths.get("stubs", "data.json"));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + server.url());
    }

    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    public JsonObject accounts() {
        return state.getAsJsonObject("accounts");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                call.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null && cookie.contains("session=")) {
            call.session = cookie.replaceFirst(".*session=([^;]*).*", "$1");
        }
        int status = 200;
        String reply;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            call.body = JsonParser.parseReader(reader);
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) {
                throw new Failure(404, "Not Found", "No such call: " + path);
            }
            Object result;
            synchronized (this) {
                result = route.handle(call);
            }
            reply = result == null ? "{}" : gson.toJson(result);
        } catch (Failure failure) {
            status = failure.status;
            JsonObject error = new JsonObject();
            error.addProperty("ErrorString", failure.errorString);
            error.addProperty("ErrorText", failure.getMessage());
            reply = error.toString();
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("ErrorString", "Error");
            error.addProperty("ErrorText", e.toString());
            reply = error.toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        call.replyHeaders.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
