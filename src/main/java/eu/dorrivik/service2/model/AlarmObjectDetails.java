/*
 * Carries an alarm object's details between the JSON layer and Android components. Gson fills the
 * fields by their SerializedName keys, and the Parcel constructor and writeToParcel copy them so
 * the object can be passed between components. The two Parcel methods must keep one field order:
 * five strings, then two string lists, then the notification list, whose elements are rebuilt
 * through ObjectNotificationVO's CREATOR. The reference, name, address parts and functions have
 * setters, so they can be changed after parsing; states and notifications have no setters.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An alarm object: its reference, address, granted functions, states and pending notifications.
 */
public class AlarmObjectDetails implements Parcelable {

    public static final Parcelable.Creator<AlarmObjectDetails> CREATOR = new Parcelable.Creator<AlarmObjectDetails>() {
        @Override
        public AlarmObjectDetails createFromParcel(final Parcel in) {
            return new AlarmObjectDetails(in);
        }

        @Override
        public AlarmObjectDetails[] newArray(final int size) {
            return new AlarmObjectDetails[size];
        }
    };

    @SerializedName("Reference")
    private String mReference;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Address")
    private String mAddress;

    @SerializedName("PostalCode")
    private String mPostalCode;

    @SerializedName("City")
    private String mCity;

    @SerializedName("Functions")
    private List<String> mFunctions;

    @SerializedName("AvailableStates")
    private List<String> mAvailableStates;

    @SerializedName("Notifications")
    private List<ObjectNotificationVO> mNotifications;

    public AlarmObjectDetails() {
    }

    /**
     * Each read mirrors writeToParcel position for position. Reordering one side shifts every
     * later value into the wrong field.
     */
    public AlarmObjectDetails(final Parcel in) {
        mReference = in.readString();
        mName = in.readString();
        mAddress = in.readString();
        mPostalCode = in.readString();
        mCity = in.readString();
        // createStringArrayList returns null when the list was written as null, so a missing
        // Functions or AvailableStates list stays null after the round trip instead of becoming
        // empty.
        mFunctions = in.createStringArrayList();
        mAvailableStates = in.createStringArrayList();
        // Needs ObjectNotificationVO.CREATOR to rebuild each element, because writeTypedList
        // writes only each element's fields and no class name.
        mNotifications = in.createTypedArrayList(ObjectNotificationVO.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mReference);
        dest.writeString(mName);
        dest.writeString(mAddress);
        dest.writeString(mPostalCode);
        dest.writeString(mCity);
        dest.writeStringList(mFunctions);
        dest.writeStringList(mAvailableStates);
        dest.writeTypedList(mNotifications);
    }

    public String getReference() {
        return mReference;
    }

    public void setReference(final String reference) {
        this.mReference = reference;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String name) {
        this.mName = name;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(final String address) {
        this.mAddress = address;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public void setPostalCode(final String postalCode) {
        this.mPostalCode = postalCode;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(final String city) {
        this.mCity = city;
    }

    public List<String> getFunctions() {
        return mFunctions;
    }

    public void setFunctions(final List<String> functions) {
        this.mFunctions = functions;
    }

    public List<String> getAvailableStates() {
        return mAvailableStates;
    }

    /**
     * Returns the list field itself, not a copy, so changes made by the caller alter this object.
     */
    public List<ObjectNotificationVO> getNotifications() {
        return mNotifications;
    }
}
