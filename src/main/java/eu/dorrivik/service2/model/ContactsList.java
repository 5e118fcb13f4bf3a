/*
 * Holds one contacts list: its id and its ordered ContactListContact entries. Gson parses these
 * from the Id and ContactList keys, and they are parcelled as a string followed by a typed list.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactsList implements Parcelable {

    public static final Parcelable.Creator<ContactsList> CREATOR = new Parcelable.Creator<ContactsList>() {
        @Override
        public ContactsList createFromParcel(final Parcel in) {
            return new ContactsList(in);
        }

        @Override
        public ContactsList[] newArray(final int size) {
            return new ContactsList[size];
        }
    };

    @SerializedName("Id")
    private String mId;

    @SerializedName("ContactList")
    private List<ContactListContact> mContactList;

    public ContactsList() {
    }

    public ContactsList(final Parcel in) {
        mId = in.readString();
        // Rebuilds each entry with ContactListContact.CREATOR. The id must be read first because
        // writeToParcel writes it first.
        mContactList = in.createTypedArrayList(ContactListContact.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mId);
        dest.writeTypedList(mContactList);
    }

    public String getId() {
        return mId;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<ContactListContact> getContactList() {
        return mContactList;
    }
}
