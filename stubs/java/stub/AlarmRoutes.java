// Part of the stand-in for the back end (see StandInServer): an object's alarms, assistance and test.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * An object's "Alarms" (Id, Time in seconds, Problem, Source, ParkedCall; an alarm the control
 * room won't let go has a "CancelCode" and maybe a "CancelText"), cancelling one, its
 * "SupportedServices" (ServiceId, ServiceName, ServiceText, ExtraText), starting one (kept in
 * "StartedServices"), and the object test (granted by "Teststate" in its "Functions"; kept in
 * "TestStarted").
 */
final class AlarmRoutes {

    private AlarmRoutes() {
    }

    static void register(StandInServer server) {
        server.on("GET", "objects/overview", call -> {
            JsonObject overview = new JsonObject();
            overview.add("Alarms", list(object(server, call), "Alarms"));
            return overview;
        });
        server.on("POST", "objects/alarms/cancel", call -> {
            JsonArray alarms = list(object(server, call), "Alarms");
            for (JsonElement element : alarms) {
                JsonObject alarm = element.getAsJsonObject();
                if (alarm.get("Id").getAsString().equals(call.query.get("alarmId"))) {
                    if (alarm.has("CancelCode")) {
                        JsonObject refused = result(alarm.get("CancelCode").getAsString());
                        refused.add("ResultText", alarm.get("CancelText"));
                        return refused;
                    }
                    alarms.remove(alarm);
                    return result("0");
                }
            }
            throw new StandInServer.Failure(404, "Not Found", "Unknown alarm");
        });
        server.on("GET", "objects/services", call -> list(object(server, call), "SupportedServices"));
        server.on("POST", "objects/services/start", call -> {
            JsonObject object = object(server, call);
            JsonObject body = call.body.getAsJsonObject();
            String id = body.has("Service") ? body.getAsJsonObject("Service").get("ServiceId").getAsString() : null;
            boolean known = false;
            for (JsonElement service : list(object, "SupportedServices")) {
                known |= service.getAsJsonObject().get("ServiceId").getAsString().equals(id);
            }
            if (!known) {
                throw new StandInServer.Failure(400, "Bad Request", "Unknown service");
            }
            JsonObject started = new JsonObject();
            started.addProperty("ServiceId", id);
            started.addProperty("AlarmId", call.query.get("alarmId"));
            started.add("ExtraText", body.getAsJsonObject("Service").get("ExtraText"));
            started.add("Position", body.get("Position"));
            started.addProperty("Time", System.currentTimeMillis() / 1000);
            JsonArray all = list(object, "StartedServices");
            all.add(started);
            object.add("StartedServices", all);
            return result("0");
        });
        server.on("POST", "objects/test", call -> {
            JsonObject object = object(server, call);
            if (!list(object, "Functions").contains(new JsonPrimitive("Teststate"))) {
                throw new StandInServer.Failure(403, "Not Allowed", "This object can't be tested");
            }
            object.addProperty("TestStarted", System.currentTimeMillis() / 1000);
            return result("0");
        });
    }

    /** The object of the query's reference among the signed-in account's "Objects", or a 404 failure. */
    private static JsonObject object(StandInServer server, StandInServer.Call call) throws StandInServer.Failure {
        String reference = call.query.get("reference");
        JsonObject objects = server.state.getAsJsonObject("objects");
        if (!list(call.account(), "Objects").contains(new JsonPrimitive(String.valueOf(reference))) || !objects.has(reference)) {
            throw new StandInServer.Failure(404, "Not Found", "Unknown object");
        }
        return objects.getAsJsonObject(reference);
    }

    private static JsonArray list(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject result(String code) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultCode", code);
        result.addProperty("IsNOK", !"0".equals(code));
        return result;
    }
}
