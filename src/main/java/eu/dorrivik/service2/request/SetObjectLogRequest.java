/*
 * Immutable log body: all seven fields are final and set once in the constructor, and only Gson
 * reads them, when serializing.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Position;

/** A log line to add to an object's log. */
public class SetObjectLogRequest {

    @SerializedName("AuthType")
    private final String authType;

    @SerializedName("AuthRef")
    private final String authRef;

    @SerializedName("Reference")
    private final String reference;

    @SerializedName("Session")
    private final String session;

    @SerializedName("LogText")
    private final String logText;

    @SerializedName("Position")
    private final Position position;

    @SerializedName("Time")
    private final String time;

    public SetObjectLogRequest(String authType, String authRef, String reference, String session,
            String logText, Position position, String time) {
        // Arguments map one to one onto the fields. Time is passed as a ready-made String, and
        // Position is serialized as a nested object with Lat and Lon.
        this.authType = authType;
        this.authRef = authRef;
        this.reference = reference;
        this.session = session;
        this.logText = logText;
        this.position = position;
        this.time = time;
    }
}
