/*
 * Holds the contact list of one object next to the inherited AppRestResult status. Gson fills
 * contacts from the "Contacts" key. Across a Parcel the superclass fields go first and the list
 * follows, and the constructor and writeToParcel must keep that order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ContactMember;

import java.util.List;

/**
 * The object's contacts with the details the options asked for.
 */
public class GetObjectContactListsWithOptionsResponse extends AppRestResult {

    public static final Creator<GetObjectContactListsWithOptionsResponse> CREATOR = new Creator<GetObjectContactListsWithOptionsResponse>() {
        @Override
        public GetObjectContactListsWithOptionsResponse createFromParcel(Parcel in) {
            return new GetObjectContactListsWithOptionsResponse(in);
        }

        @Override
        public GetObjectContactListsWithOptionsResponse[] newArray(int size) {
            return new GetObjectContactListsWithOptionsResponse[size];
        }
    };

    @SerializedName("Contacts")
    private List<ContactMember> contacts;

    public GetObjectContactListsWithOptionsResponse(Parcel in) {
        super(in);
        // Reads the list only after super(in) has taken the superclass fields. A list written as
        // null comes back null, not empty.
        contacts = in.createTypedArrayList(ContactMember.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields are written first so the constructor's read order matches. Writing
        // the list before them would shift every value that is read back.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(contacts);
    }

    public List<ContactMember> getContacts() {
        return contacts;
    }
}
