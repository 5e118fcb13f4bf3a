// Part of the stand-in for the back end (see StandInServer): the objects and push notifications.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Objects keyed by reference: Name, Address, PostalCode, City, Functions, AvailableStates,
 * Notifications (Text) and Groups (Type, Reference, Name). An account's "Objects" lists the
 * references it may see, its "PushNotifications" (Created, Text) what was pushed to it, its
 * "PushIdentifier" the device registered last.
 */
final class ObjectRoutes {

    private static final String[] DETAILS = {"Name", "Address", "PostalCode", "City"};

    private ObjectRoutes() {
    }

    static void register(StandInServer server) {
        server.on("GET", "objects", call -> {
            // one entry per group, holding the account's objects of that group
            JsonObject groups = new JsonObject();
            for (JsonElement reference : list(call.account(), "Objects")) {
                JsonObject details = details(server, reference.getAsString());
                for (JsonElement element : list(object(server, reference.getAsString()), "Groups")) {
                    String key = element.getAsJsonObject().get("Type") + "/" + element.getAsJsonObject().get("Reference");
                    if (!groups.has(key)) {
                        JsonObject group = element.getAsJsonObject().deepCopy();
                        group.add("AlarmObjects", new JsonArray());
                        groups.add(key, group);
                    }
                    groups.getAsJsonObject(key).getAsJsonArray("AlarmObjects").add(details);
                }
            }
            JsonArray reply = new JsonArray();
            groups.entrySet().forEach(entry -> reply.add(entry.getValue()));
            return reply;
        });
        server.on("POST", "objects/details", call -> details(server, own(call, call.query.get("reference"))));
        server.on("POST", "objects/address", call -> {
            JsonObject object = object(server, own(call, call.text("Reference")));
            for (String name : DETAILS) {
                String value = call.text(name);
                if (value == null || value.trim().isEmpty()) {
                    throw new StandInServer.Failure(400, "Bad Request", "Fill in the " + name);
                }
            }
            for (String name : DETAILS) {
                object.addProperty(name, call.text(name).trim());
            }
            return result();
        });
        server.on("POST", "objects/exit", call -> {
            list(call.account(), "Objects").remove(new JsonPrimitive(own(call, call.query.get("reference"))));
            return result();
        });
        server.on("POST", "push/register", call -> {
            call.account().addProperty("PushIdentifier", call.text("PushIdentifier"));
            return null;
        });
        server.on("GET", "push/notifications", call -> {
            JsonArray reply = list(call.account(), "PushNotifications").deepCopy();
            reply.asList().sort((a, b) -> Long.compare(created(b), created(a)));
            return reply;
        });
        server.on("POST", "push/notifications/delete", call -> {
            long from = Long.parseLong(call.query.get("created"));
            list(call.account(), "PushNotifications").asList().removeIf(notification -> created(notification) >= from);
            return result();
        });
    }

    /** The reference when the signed-in account may see that object, else a 404 failure. */
    private static String own(StandInServer.Call call, String reference) throws StandInServer.Failure {
        if (reference == null || !list(call.account(), "Objects").contains(new JsonPrimitive(reference))) {
            throw new StandInServer.Failure(404, "Not Found", "Unknown object");
        }
        return reference;
    }

    private static JsonObject object(StandInServer server, String reference) {
        return server.state.getAsJsonObject("objects").getAsJsonObject(reference);
    }

    private static JsonObject details(StandInServer server, String reference) {
        JsonObject object = object(server, reference);
        JsonObject details = new JsonObject();
        details.addProperty("Reference", reference);
        for (String name : new String[]{"Name", "Address", "PostalCode", "City", "Functions", "AvailableStates", "Notifications"}) {
            details.add(name, object.get(name));
        }
        return details;
    }

    private static JsonArray list(JsonObject owner, String key) {
        if (!owner.has(key)) {
            owner.add(key, new JsonArray());
        }
        return owner.getAsJsonArray(key);
    }

    private static long created(JsonElement notification) {
        return notification.getAsJsonObject().get("Created").getAsLong();
    }

    private static JsonObject result() {
        JsonObject result = new JsonObject();
        result.addProperty("ResultCode", "0");
        result.addProperty("IsNOK", false);
        return result;
    }
}
