/*
 * Wraps one notification text for an alarm object. AlarmObjectDetails keeps a list of these and
 * rebuilds it from a Parcel through this CREATOR.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObjectNotificationVO implements Parcelable {

    public static final Parcelable.Creator<ObjectNotificationVO> CREATOR = new Parcelable.Creator<ObjectNotificationVO>() {
        @Override
        public ObjectNotificationVO createFromParcel(final Parcel in) {
            return new ObjectNotificationVO(in);
        }

        @Override
        public ObjectNotificationVO[] newArray(final int size) {
            return new ObjectNotificationVO[size];
        }
    };

    @SerializedName("Text")
    private String mText;

    public ObjectNotificationVO() {
    }

    /**
     * Reads the single string writeToParcel writes, so the parcelled form is just that text, null
     * included.
     */
    public ObjectNotificationVO(final Parcel in) {
        mText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mText);
    }

    /**
     * Null when Gson found no Text key.
     */
    public String getText() {
        return mText;
    }
}
