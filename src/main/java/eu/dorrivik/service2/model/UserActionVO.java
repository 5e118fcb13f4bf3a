/*
 * Describes a user action offered to the user: an id, a display name, its selectable times and an
 * int type, mapped by Gson from Id, DisplayName, Times and Type. In a Parcel the two strings come
 * first, then the typed list of UserActionTimeVO, then the type. Getters expose every field.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A lone-worker action; times is null for an action sent at once.
 */
public class UserActionVO implements Parcelable {

    public static final Parcelable.Creator<UserActionVO> CREATOR = new Parcelable.Creator<UserActionVO>() {
        @Override
        public UserActionVO createFromParcel(final Parcel in) {
            return new UserActionVO(in);
        }

        @Override
        public UserActionVO[] newArray(final int size) {
            return new UserActionVO[size];
        }
    };

    @SerializedName("Id")
    private String mId;

    @SerializedName("DisplayName")
    private String mDisplayName;

    @SerializedName("Times")
    private List<UserActionTimeVO> mTimes;

    /** 1 lone worker, 2 call request, 3 emergency. */
    @SerializedName("Type")
    private int mType;

    public UserActionVO() {
    }

    public UserActionVO(final Parcel in) {
        mId = in.readString();
        mDisplayName = in.readString();
        // Each time is rebuilt through UserActionTimeVO.CREATOR. A null Times list stays null
        // after the round trip, as it is for an action sent at once.
        mTimes = in.createTypedArrayList(UserActionTimeVO.CREATOR);
        mType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mId);
        dest.writeString(mDisplayName);
        dest.writeTypedList(mTimes);
        dest.writeInt(mType);
    }

    public String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public List<UserActionTimeVO> getTimes() {
        // May return null, so callers must check before iterating.
        return mTimes;
    }

    public int getType() {
        return mType;
    }
}
