/*
 * Holds a contact with its id, names and list of Phone entries as parsed by Gson, and copies them
 * through a Parcel. The phone list is parcelled as a typed list, so rebuilding it depends on
 * Phone.CREATOR. Its position after the three strings must match in both Parcel methods.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactMember implements Parcelable {

    public static final Parcelable.Creator<ContactMember> CREATOR = new Parcelable.Creator<ContactMember>() {
        @Override
        public ContactMember createFromParcel(final Parcel in) {
            return new ContactMember(in);
        }

        @Override
        public ContactMember[] newArray(final int size) {
            return new ContactMember[size];
        }
    };

    @SerializedName("Id")
    private String mId;

    @SerializedName("FirstName")
    private String mFirstName;

    @SerializedName("LastName")
    private String mLastName;

    @SerializedName("Phones")
    private List<Phone> mPhones;

    public ContactMember() {
    }

    /**
     * A phone list written as null comes back as null, not as an empty list.
     */
    public ContactMember(final Parcel in) {
        mId = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mPhones = in.createTypedArrayList(Phone.CREATOR);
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
        dest.writeTypedList(mPhones);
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

    /**
     * Returns the field itself, so callers share the list with this object.
     */
    public List<Phone> getPhones() {
        return mPhones;
    }
}
