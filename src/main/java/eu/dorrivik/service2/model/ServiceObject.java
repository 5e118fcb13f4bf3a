/*
 * Describes a service object by type, reference and name, together with its list of alarm object
 * details. Gson fills these from Type, Reference, Name and AlarmObjects. They are read only
 * through the getters. In a Parcel the three strings come first and the typed list comes last.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of alarm objects.
 */
public class ServiceObject implements Parcelable {

    public static final Parcelable.Creator<ServiceObject> CREATOR = new Parcelable.Creator<ServiceObject>() {
        @Override
        public ServiceObject createFromParcel(final Parcel in) {
            return new ServiceObject(in);
        }

        @Override
        public ServiceObject[] newArray(final int size) {
            return new ServiceObject[size];
        }
    };

    @SerializedName("Type")
    private String mType;

    @SerializedName("Reference")
    private String mReference;

    @SerializedName("Name")
    private String mName;

    @SerializedName("AlarmObjects")
    private List<AlarmObjectDetails> mAlarmObjects;

    public ServiceObject() {
    }

    public ServiceObject(final Parcel in) {
        mType = in.readString();
        mReference = in.readString();
        mName = in.readString();
        // Each element is rebuilt with AlarmObjectDetails.CREATOR. A list that was written as null
        // by writeTypedList comes back as null, not as an empty list.
        mAlarmObjects = in.createTypedArrayList(AlarmObjectDetails.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mType);
        dest.writeString(mReference);
        dest.writeString(mName);
        dest.writeTypedList(mAlarmObjects);
    }

    public String getType() {
        return mType;
    }

    public String getReference() {
        return mReference;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object too; callers
     * must also handle null.
     */
    public List<AlarmObjectDetails> getAlarmObjects() {
        return mAlarmObjects;
    }
}
