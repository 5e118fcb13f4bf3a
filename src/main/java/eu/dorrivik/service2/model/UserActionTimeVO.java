/*
 * A selectable time for a user action: a display label plus an int value, mapped by Gson from
 * DisplayName and Value and carried as a Parcel. toString returns only the label, so a list that
 * renders items by toString shows that text.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A time to choose for a user action.
 */
public class UserActionTimeVO implements Parcelable {

    public static final Parcelable.Creator<UserActionTimeVO> CREATOR = new Parcelable.Creator<UserActionTimeVO>() {
        @Override
        public UserActionTimeVO createFromParcel(final Parcel in) {
            return new UserActionTimeVO(in);
        }

        @Override
        public UserActionTimeVO[] newArray(final int size) {
            return new UserActionTimeVO[size];
        }
    };

    @SerializedName("DisplayName")
    private String mDisplayName;

    /** Minutes until the action is due. */
    @SerializedName("Value")
    private int mValue;

    public UserActionTimeVO() {
    }

    public UserActionTimeVO(final Parcel in) {
        // Reads the name and then the int, the order writeToParcel writes them.
        mDisplayName = in.readString();
        mValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mDisplayName);
        dest.writeInt(mValue);
    }

    public int getValue() {
        // Returns 0 when the JSON had no Value.
        return mValue;
    }

    /** The list of times shows this. */
    @Override
    public String toString() {
        // Returns null if no display name was set.
        return mDisplayName;
    }
}
