/*
 * A single change to an object's contact member that serves both as a Gson request body and as a
 * Parcelable. Callers fill it through setters, and getAction is its only getter, exposing the
 * action to the code that handles it. The action is stored as an enum, so the Parcel encodes it by
 * position, while Gson encodes it by name.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

/**
 * A change to one contact member; it crosses the service Intent. Parcel: the action's ordinal,
 * -1 for none, then the auth type, auth ref, reference, contact id and, for an update, the
 * first name, last name and phone.
 */
public class SetObjectContactMemberRequest implements Parcelable {

    public static final Creator<SetObjectContactMemberRequest> CREATOR = new Creator<SetObjectContactMemberRequest>() {
        @Override
        public SetObjectContactMemberRequest createFromParcel(Parcel in) {
            return new SetObjectContactMemberRequest(in);
        }

        @Override
        public SetObjectContactMemberRequest[] newArray(int size) {
            return new SetObjectContactMemberRequest[size];
        }
    };

    @SerializedName("Action")
    private Contants.ACTION_SHORT action;

    @SerializedName("AuthType")
    private String authType;

    @SerializedName("AuthRef")
    private String authRef;

    @SerializedName("Reference")
    private String reference;

    @SerializedName("ContactId")
    private String contactId;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("Phone")
    private String phone;

    public SetObjectContactMemberRequest() {
    }

    protected SetObjectContactMemberRequest(Parcel in) {
        // The ordinal ties the Parcel to the declaration order of ACTION_SHORT. Reordering or
        // inserting constants changes what a parcel decodes to, and an ordinal past the end throws
        // ArrayIndexOutOfBoundsException. For example, 0 maps to the first constant and 2 to the
        // third.
        int actionOrdinal = in.readInt();
        // -1 is the marker writeToParcel uses for a null action, because a null enum has no
        // ordinal to write.
        action = actionOrdinal == -1 ? null : Contants.ACTION_SHORT.values()[actionOrdinal];
        authType = in.readString();
        authRef = in.readString();
        reference = in.readString();
        contactId = in.readString();
        // The update-only fields are read even for other actions, since writeString writes an
        // entry for null values as well, keeping the positions aligned.
        firstName = in.readString();
        lastName = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing -1 for null lets a request without an action round-trip as null instead of
        // throwing on action.ordinal().
        dest.writeInt(action == null ? -1 : action.ordinal());
        dest.writeString(authType);
        dest.writeString(authRef);
        dest.writeString(reference);
        dest.writeString(contactId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Contants.ACTION_SHORT getAction() {
        return action;
    }

    public void setAction(Contants.ACTION_SHORT action) {
        this.action = action;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthRef(String authRef) {
        this.authRef = authRef;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
