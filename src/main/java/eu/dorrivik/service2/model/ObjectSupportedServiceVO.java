/*
 * Holds the service to start: a service id and an ExtraText, mapped by Gson from ServiceId and
 * ExtraText and also carried as a Parcel. Values go in only through the two setters. The Parcel
 * constructor must read in the same order that writeToParcel writes.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The chosen service sent to start it.
 */
public class ObjectSupportedServiceVO implements Parcelable {

    /**
     * Android calls CREATOR to rebuild an instance from a Parcel and to allocate typed arrays of
     * it.
     */
    public static final Parcelable.Creator<ObjectSupportedServiceVO> CREATOR = new Parcelable.Creator<ObjectSupportedServiceVO>() {
        @Override
        public ObjectSupportedServiceVO createFromParcel(final Parcel in) {
            return new ObjectSupportedServiceVO(in);
        }

        @Override
        public ObjectSupportedServiceVO[] newArray(final int size) {
            return new ObjectSupportedServiceVO[size];
        }
    };

    @SerializedName("ServiceId")
    private String mServiceId;

    @SerializedName("ExtraText")
    private ExtraText mExtraText;

    public ObjectSupportedServiceVO() {
    }

    public ObjectSupportedServiceVO(final Parcel in) {
        mServiceId = in.readString();
        // The ExtraText class loader is passed so the nested Parcelable can be resolved while
        // reading, and a null written by writeParcelable reads back as null.
        mExtraText = in.readParcelable(ExtraText.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mServiceId);
        dest.writeParcelable(mExtraText, flags);
    }

    public void setServiceId(final String serviceId) {
        this.mServiceId = serviceId;
    }

    public void setExtraText(final ExtraText extraText) {
        this.mExtraText = extraText;
    }
}
