/*
 * Wraps a single log text string, parsed by Gson from the Text key and parcelled as that one
 * string.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObjectLogTextVO implements Parcelable {

    public static final Parcelable.Creator<ObjectLogTextVO> CREATOR = new Parcelable.Creator<ObjectLogTextVO>() {
        @Override
        public ObjectLogTextVO createFromParcel(final Parcel in) {
            return new ObjectLogTextVO(in);
        }

        @Override
        public ObjectLogTextVO[] newArray(final int size) {
            return new ObjectLogTextVO[size];
        }
    };

    @SerializedName("Text")
    private String mText;

    public ObjectLogTextVO() {
    }

    /**
     * Reads the only value writeToParcel writes; a null text is written and read back as null.
     */
    public ObjectLogTextVO(final Parcel in) {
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
     * Returns null when the JSON had no Text key.
     */
    public String getText() {
        return mText;
    }
}
