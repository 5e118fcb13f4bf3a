// Part of the stand-in for the back end (see StandInServer): the lone-worker and emergency calls.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The signed-in account's "UserActions" (Id, DisplayName, Type, optional Times of DisplayName and
 * Value) and sending one, which adds an entry to its "SentActions".
 */
final class ActionRoutes {

    private ActionRoutes() {
    }

    static void register(StandInServer server) {
        server.on("GET", "useractions", call -> actions(call.account()));
        server.on("POST", "useractions/send", call -> {
            JsonObject account = call.account();
            JsonObject action = null;
            for (JsonElement candidate : actions(account)) {
                if (candidate.getAsJsonObject().get("Id").getAsString().equals(call.query.get("id"))) {
                    action = candidate.getAsJsonObject();
                }
            }
            if (action == null) {
                throw new StandInServer.Failure(404, "Not Found", "Unknown action");
            }
            String time = call.query.get("time");
            if (action.has("Times")) {
                boolean known = false;
                for (JsonElement option : action.getAsJsonArray("Times")) {
                    known |= option.getAsJsonObject().get("Value").getAsString().equals(time);
                }
                if (!known) {
                    throw new StandInServer.Failure(400, "Bad Request", "Choose a time first");
                }
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("Id", call.query.get("id"));
            sent.addProperty("Time", time);
            sent.addProperty("Lat", call.query.get("lat"));
            sent.addProperty("Lon", call.query.get("lon"));
            if (!account.has("SentActions")) {
                account.add("SentActions", new JsonArray());
            }
            account.getAsJsonArray("SentActions").add(sent);
            JsonObject result = new JsonObject();
            result.addProperty("ResultCode", "0");
            result.addProperty("ResultText", action.get("DisplayName").getAsString() + " sent");
            result.addProperty("IsNOK", false);
            return result;
        });
    }

    private static JsonArray actions(JsonObject account) {
        return account.has("UserActions") ? account.getAsJsonArray("UserActions") : new JsonArray();
    }
}
