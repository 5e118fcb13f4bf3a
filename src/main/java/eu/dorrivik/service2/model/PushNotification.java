/*
 * Holds a notification's Created value and Text, filled by Gson or from a Parcel and read through
 * the two getters; nothing sets them otherwise.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushNotification implements Parcelable {

    public static final Parcelable.Creator<PushNotification> CREATOR = new Parcelable.Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(final Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(final int size) {
            return new PushNotification[size];
        }
    };

    @SerializedName("Created")
    private long mCreated;

    @SerializedName("Text")
    private String mText;

    public PushNotification() {
    }

    public PushNotification(final Parcel in) {
        // The long is read before the string, matching writeToParcel. The default constructor
        // leaves mCreated at 0 and mText null until Gson fills them.
        mCreated = in.readLong();
        mText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mCreated);
        dest.writeString(mText);
    }

    public long getCreated() {
        return mCreated;
    }

    public String getText() {
        return mText;
    }
}
