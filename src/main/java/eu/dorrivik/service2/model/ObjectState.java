/*
 * Wraps a single state name, parsed by Gson from the Name key and parcelled as that one string.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ObjectState implements Parcelable {

    public static final Parcelable.Creator<ObjectState> CREATOR = new Parcelable.Creator<ObjectState>() {
        @Override
        public ObjectState createFromParcel(final Parcel in) {
            return new ObjectState(in);
        }

        @Override
        public ObjectState[] newArray(final int size) {
            return new ObjectState[size];
        }
    };

    @SerializedName("Name")
    private String mName;

    public ObjectState() {
    }

    /**
     * Reads back the only value writeToParcel writes; a null name survives as null.
     */
    public ObjectState(final Parcel in) {
        mName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mName);
    }

    /**
     * Null when the JSON had no Name key, since the no-arg constructor sets nothing.
     */
    public String getName() {
        return mName;
    }
}
