/*
 * Represents one entry of a ContactsList, filled by Gson from its SerializedName keys and copied
 * through a Parcel as four strings, a push flag byte and the sort int. The phone number, push flag
 * and sort position can be changed through setters, while the id and names come only from JSON or
 * a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One contact in a contacts list; sort is its place in the list.
 */
public class ContactListContact implements Parcelable {

    public static final Parcelable.Creator<ContactListContact> CREATOR = new Parcelable.Creator<ContactListContact>() {
        @Override
        public ContactListContact createFromParcel(final Parcel in) {
            return new ContactListContact(in);
        }

        @Override
        public ContactListContact[] newArray(final int size) {
            return new ContactListContact[size];
        }
    };

    @SerializedName("Id")
    private String mId;

    @SerializedName("FirstName")
    private String mFirstName;

    @SerializedName("LastName")
    private String mLastName;

    @SerializedName("PhoneVoiceNumber")
    private String mPhoneVoiceNumber;

    @SerializedName("Push")
    private boolean mPush;

    /**
     * An int, so a Parcel round trip keeps it exactly; it is also 0 when the Sort key is absent
     * from the JSON.
     */
    @SerializedName("Sort")
    private int mSort;

    public ContactListContact() {
    }

    /**
     * Reads in the order writeToParcel writes. The flag is one byte, and any nonzero value reads
     * as true.
     */
    public ContactListContact(final Parcel in) {
        mId = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mPhoneVoiceNumber = in.readString();
        mPush = in.readByte() != 0;
        mSort = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mId);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mPhoneVoiceNumber);
        dest.writeByte((byte) (mPush ? 1 : 0));
        dest.writeInt(mSort);
    }

    public String getId() {
        return mId;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getPhoneVoiceNumber() {
        return mPhoneVoiceNumber;
    }

    public void setPhoneVoiceNumber(final String phoneVoiceNumber) {
        this.mPhoneVoiceNumber = phoneVoiceNumber;
    }

    public boolean isPush() {
        return mPush;
    }

    public void setPush(final boolean push) {
        this.mPush = push;
    }

    /**
     * The only mutator of the position. It changes this object alone and does not reorder the list
     * that holds it.
     */
    public void setSort(final int sort) {
        this.mSort = sort;
    }
}
