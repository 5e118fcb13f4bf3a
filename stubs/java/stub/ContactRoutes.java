// Part of the stand-in for the back end (see StandInServer): an object's contacts.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

/**
 * An object's "Contacts" (its call lists: Id and ContactList of Id, FirstName, LastName,
 * PhoneVoiceNumber, Push, Sort), "ContactMembers" (Id, FirstName, LastName, Phones of Dial, their
 * "Holidays" of Id, StartDate, EndDate, and an "Invitation" once invited), "ContactRoles" and
 * "ContactText", for the objects in the signed-in account's "Objects". Lists are saved with
 * "Contactlist-edit" or "Contactlist-phone-edit" in the object's "Functions", members changed
 * with "Contactlist-edit".
 */
final class ContactRoutes {

    private ContactRoutes() {
    }

    static void register(StandInServer server) {
        server.on("GET", "objects/contacts", call -> list(object(server, call, call.query.get("reference")), "Contacts"));
        server.on("POST", "objects/contacts", call -> {
            JsonObject object = object(server, call, call.text("Reference"));
            if (!may(object, "Contactlist-edit") && !may(object, "Contactlist-phone-edit")) {
                throw new StandInServer.Failure(403, "Not Allowed", "The contact lists can't be changed");
            }
            JsonArray lists = call.body.getAsJsonObject().getAsJsonArray("ContactList");
            for (JsonElement list : lists) {
                if (find(list(object, "Contacts"), list.getAsJsonObject().get("Id").getAsString()) == null) {
                    throw new StandInServer.Failure(400, "Bad Request", "Unknown contact list");
                }
            }
            object.add("Contacts", lists);
            return result();
        });
        server.on("GET", "objects/contacts/roles", call -> list(object(server, call, call.query.get("reference")), "ContactRoles"));
        server.on("GET", "objects/contacts/members", call ->
                members(list(object(server, call, call.query.get("reference")), "ContactMembers"), call.query.get("options")));
        server.on("GET", "contacts/members", call -> {
            JsonArray all = new JsonArray();
            for (JsonElement reference : list(call.account(), "Objects")) {
                for (JsonElement member : list(object(server, call, reference.getAsString()), "ContactMembers")) {
                    if (find(all, member.getAsJsonObject().get("Id").getAsString()) == null) {
                        all.add(member);
                    }
                }
            }
            return members(all, call.query.get("options"));
        });
        server.on("GET", "objects/contacts/options", call -> {
            JsonObject reply = new JsonObject();
            reply.add("Contacts", members(list(object(server, call, call.query.get("reference")), "ContactMembers"),
                    call.query.get("options")));
            return reply;
        });
        server.on("POST", "objects/contacts/member", call -> {
            JsonObject object = editable(server, call);
            JsonObject member = member(object, call.text("ContactId"));
            if ("DELETE".equals(call.text("Action"))) {
                list(object, "ContactMembers").remove(member);
                for (JsonElement list : list(object, "Contacts")) {
                    JsonArray contacts = list.getAsJsonObject().getAsJsonArray("ContactList");
                    contacts.remove(find(contacts, call.text("ContactId")));
                }
            } else if ("UPDATE".equals(call.text("Action"))) {
                member.addProperty("FirstName", call.text("FirstName"));
                member.addProperty("LastName", call.text("LastName"));
                JsonObject phone = new JsonObject();
                phone.addProperty("Dial", call.text("Phone"));
                JsonArray phones = list(member, "Phones");
                if (phones.size() == 0) {
                    phones.add(phone);
                } else {
                    phones.set(0, phone);
                }
            }
            return result();
        });
        server.on("GET", "objects/contacts/holidays", call ->
                list(member(object(server, call, call.query.get("reference")), call.query.get("contactId")), "Holidays"));
        server.on("POST", "objects/contacts/holidays", call -> {
            JsonObject member = member(object(server, call, call.text("Reference")), call.text("PersonId"));
            JsonArray holidays = call.body.getAsJsonObject().getAsJsonArray("HolidayList");
            for (JsonElement element : holidays) {
                JsonObject holiday = element.getAsJsonObject();
                if (holiday.get("StartDate").getAsLong() > holiday.get("EndDate").getAsLong()) {
                    throw new StandInServer.Failure(400, "Bad Request", "A holiday ends before it starts");
                }
                if (!holiday.has("Id")) {
                    holiday.addProperty("Id", UUID.randomUUID().toString());
                }
            }
            member.add("Holidays", holidays);
            return result();
        });
        server.on("POST", "objects/contacts/invite", call -> {
            JsonObject member = member(editable(server, call), call.text("ContactId"));
            String email = call.text("ContactEmail");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
                throw new StandInServer.Failure(400, "Bad Request", "Invalid e-mail address");
            }
            JsonObject invitation = call.body.getAsJsonObject().deepCopy();
            invitation.addProperty("Time", System.currentTimeMillis() / 1000);
            member.add("Invitation", invitation);
            return result();
        });
        server.on("POST", "objects/contacts/invite/revoke", call -> {
            JsonObject member = member(editable(server, call), call.text("ContactId"));
            if (member.remove("Invitation") == null) {
                throw new StandInServer.Failure(400, "Bad Request", "This contact has no invitation");
            }
            return result();
        });
        server.on("GET", "objects/contacttexts", call -> {
            JsonObject reply = result();
            reply.add("ResultText", object(server, call, call.query.get("reference")).get("ContactText"));
            return reply;
        });
    }

    /** The signed-in caller's own object of that reference, or a 404 failure. */
    private static JsonObject object(StandInServer server, StandInServer.Call call, String reference) throws StandInServer.Failure {
        JsonObject objects = server.state.getAsJsonObject("objects");
        if (reference == null || !list(call.account(), "Objects").contains(new JsonPrimitive(reference))) {
            throw new StandInServer.Failure(404, "Not Found", "Unknown object");
        }
        return objects.getAsJsonObject(reference);
    }

    /** The body's object, whose members may be changed, or a failure. */
    private static JsonObject editable(StandInServer server, StandInServer.Call call) throws StandInServer.Failure {
        JsonObject object = object(server, call, call.text("Reference"));
        if (!may(object, "Contactlist-edit")) {
            throw new StandInServer.Failure(403, "Not Allowed", "The contacts can't be changed");
        }
        return object;
    }

    private static boolean may(JsonObject object, String function) {
        return list(object, "Functions").contains(new JsonPrimitive(function));
    }

    private static JsonObject member(JsonObject object, String id) throws StandInServer.Failure {
        JsonObject member = find(list(object, "ContactMembers"), id);
        if (member == null) {
            throw new StandInServer.Failure(404, "Not Found", "Unknown contact");
        }
        return member;
    }

    private static JsonObject find(JsonArray array, String id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The members as the caller sees them: phones only when the options ask for them. */
    private static JsonArray members(JsonArray members, String options) {
        JsonArray reply = new JsonArray();
        for (JsonElement element : members) {
            JsonObject member = new JsonObject();
            for (String key : new String[]{"Id", "FirstName", "LastName"}) {
                member.add(key, element.getAsJsonObject().get(key));
            }
            if (options != null && options.contains("phones")) {
                member.add("Phones", element.getAsJsonObject().get("Phones"));
            }
            reply.add(member);
        }
        return reply;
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
