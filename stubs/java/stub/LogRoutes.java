// Part of the stand-in for the back end (see StandInServer): an object's log and schedules.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * An object's "Log" (lines of Id, Session, TimeStamp in seconds, LogText, Source, Details),
 * its selectable "LogTexts" ({Text}), adding a line, and its "Schedules" (Id, StartDate, EndDate).
 */
final class LogRoutes {

    private LogRoutes() {
    }

    static void register(StandInServer server) {
        server.on("GET", "objects/log", call -> {
            JsonArray log = list(object(server, call, call.query.get("reference")), "Log");
            String id = call.query.get("id");
            int count = Integer.parseInt(call.query.getOrDefault("count", "250"));
            JsonArray lines = new JsonArray();
            for (JsonElement line : log) {
                if (id == null || id.equals(line.getAsJsonObject().get("Session").getAsString())) {
                    lines.add(line);
                }
            }
            while (lines.size() > count) {
                lines.remove(0);
            }
            return lines;
        });
        server.on("GET", "objects/log/texts", call -> {
            JsonObject texts = result();
            texts.add("LogTexts", list(object(server, call, call.query.get("reference")), "LogTexts"));
            return texts;
        });
        server.on("POST", "objects/log", call -> {
            JsonObject object = object(server, call, call.text("Reference"));
            String text = call.text("LogText");
            if (text == null || text.trim().isEmpty()) {
                throw new StandInServer.Failure(400, "Bad Request", "No log text");
            }
            JsonArray log = list(object, "Log");
            JsonObject line = new JsonObject();
            line.addProperty("Id", "L" + (log.size() + 1));
            line.addProperty("Session", call.text("Session"));
            line.addProperty("TimeStamp", System.currentTimeMillis() / 1000);
            line.addProperty("LogText", text);
            line.addProperty("Source", server.sessions.get(call.session));
            line.add("Position", call.body.getAsJsonObject().get("Position"));
            log.add(line);
            object.add("Log", log);
            return result();
        });
        server.on("GET", "objects/schedules", call -> list(object(server, call, call.query.get("reference")), "Schedules"));
    }

    /** The object of that reference when the signed-in account may see it, else a 404 failure. */
    private static JsonObject object(StandInServer server, StandInServer.Call call, String reference) throws StandInServer.Failure {
        JsonArray own = call.account().getAsJsonArray("Objects");
        if (own == null || !own.contains(new JsonPrimitive(String.valueOf(reference)))) {
            throw new StandInServer.Failure(404, "Not Found", "Unknown object");
        }
        return server.state.getAsJsonObject("objects").getAsJsonObject(reference);
    }

    private static JsonArray list(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject result() {
        JsonObject result = new JsonObject();
        result.addProperty("ResultCode", "0");
        result.addProperty("IsNOK", false);
        return result;
    }
}
