/*
 * Holds one supported service as parsed by Gson: an id, a name, an optional text and an optional
 * nested ExtraText. It is parcelled as three strings followed by the ExtraText, and both Parcel
 * methods must keep that order. The class has only getters, so its values come from JSON or a
 * Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An assistance service the object supports; serviceText, when set, is confirmed first.
 */
public class ObjectSupportedService implements Parcelable {

    public static final Parcelable.Creator<ObjectSupportedService> CREATOR = new Parcelable.Creator<ObjectSupportedService>() {
        @Override
        public ObjectSupportedService createFromParcel(final Parcel in) {
            return new ObjectSupportedService(in);
        }

        @Override
        public ObjectSupportedService[] newArray(final int size) {
            return new ObjectSupportedService[size];
        }
    };

    @SerializedName("ServiceId")
    private String mServiceId;

    @SerializedName("ServiceName")
    private String mServiceName;

    @SerializedName("ServiceText")
    private String mServiceText;

    @SerializedName("ExtraText")
    private ExtraText mExtraText;

    public ObjectSupportedService() {
    }

    public ObjectSupportedService(final Parcel in) {
        mServiceId = in.readString();
        mServiceName = in.readString();
        mServiceText = in.readString();
        // readParcelable needs a class loader that can find ExtraText. A null ExtraText written by
        // writeParcelable reads back as null.
        mExtraText = in.readParcelable(ExtraText.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mServiceId);
        dest.writeString(mServiceName);
        dest.writeString(mServiceText);
        // Unlike the typed lists in the other classes, writeParcelable also writes the class name,
        // which readParcelable uses to find the creator.
        dest.writeParcelable(mExtraText, flags);
    }

    public String getServiceId() {
        return mServiceId;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getServiceText() {
        return mServiceText;
    }

    public ExtraText getExtraText() {
        return mExtraText;
    }
}
