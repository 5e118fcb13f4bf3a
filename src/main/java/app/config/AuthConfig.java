/*
 * Holds the signed-in object's authorisation references, group, details, granted functions and
 * session flags, and carries them between components as a Parcelable. The permission checks look
 * up fixed function names in the functions list. apply copies only the session flags, and copyFrom
 * adds the authorisation type and reference. The Parcel constructor must read fields in the order
 * writeToParcel writes them.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import eu.dorrivik.service2.model.AlarmObjectDetails;

/**
 * The signed-in object: how it is authorised, its details and the session's flags.
 */
public class AuthConfig implements Parcelable {

    public String authType;
    public String authRef;
    public String groupType;
    public String groupRef;
    public int groupId;
    public AlarmObjectDetails alarmObjectDetails;
    /** The functions the server granted the object, before the home's tile filter. */
    public List<String> functions;
    public boolean guest;
    public boolean demoMode;
    public String demoInfo;
    public boolean alarmEnabled;
    public boolean openEnabled;

    public AuthConfig() {
    }

    /** Takes the session's flags of the given configuration. */
    public void apply(AuthConfig session) {
        // Only these three fields change; group, details, functions, alarmEnabled and openEnabled
        // keep their values.
        guest = session.guest;
        demoMode = session.demoMode;
        demoInfo = session.demoInfo;
    }

    /** Takes the session of the given configuration: its authorisation and flags. */
    public void copyFrom(AuthConfig session) {
        // Group fields, details and functions are not taken from the session.
        authType = session.authType;
        authRef = session.authRef;
        apply(session);
    }

    private boolean hasFunction(String function) {
        // A null list makes every check false, so a configuration without functions grants
        // nothing. Names must match exactly.
        return functions != null && functions.contains(function);
    }

    /** The object's contact lists may be edited. */
    public boolean canEditContacts() {
        return hasFunction("Contactlist-edit");
    }

    /** A contact member may be edited, deleted or invited. */
    public boolean isEditEnabled() {
        // Uses the same function as canEditContacts, so the two methods always agree.
        return canEditContacts();
    }

    public boolean isPhoneEditable() {
        return hasFunction("Contactlist-phone-edit");
    }

    public boolean isAbsenceEnabled() {
        return hasFunction("Holiday");
    }

    /**
     * The read order mirrors writeToParcel field for field; a new field needs the same slot in
     * both.
     */
    protected AuthConfig(Parcel in) {
        authType = in.readString();
        authRef = in.readString();
        groupType = in.readString();
        groupRef = in.readString();
        groupId = in.readInt();
        // The class loader of AlarmObjectDetails is needed to rebuild the nested parcelable.
        alarmObjectDetails = in.readParcelable(AlarmObjectDetails.class.getClassLoader());
        // A list written as null is read back as null.
        functions = in.createStringArrayList();
        // Booleans travel as ints, and any nonzero value reads as true.
        guest = in.readInt() != 0;
        demoMode = in.readInt() != 0;
        demoInfo = in.readString();
        alarmEnabled = in.readInt() != 0;
        openEnabled = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authType);
        dest.writeString(authRef);
        dest.writeString(groupType);
        dest.writeString(groupRef);
        dest.writeInt(groupId);
        dest.writeParcelable(alarmObjectDetails, flags);
        dest.writeStringList(functions);
        dest.writeInt(guest ? 1 : 0);
        dest.writeInt(demoMode ? 1 : 0);
        dest.writeString(demoInfo);
        dest.writeInt(alarmEnabled ? 1 : 0);
        dest.writeInt(openEnabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthConfig> CREATOR = new Creator<AuthConfig>() {
        @Override
        public AuthConfig createFromParcel(Parcel in) {
            return new AuthConfig(in);
        }

        @Override
        public AuthConfig[] newArray(int size) {
            return new AuthConfig[size];
        }
    };
}
