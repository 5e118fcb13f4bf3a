/*
 * Holds one absence, with an id and start and end dates, as parsed by Gson, and copies it through
 * a Parcel as a string and two ints. All three fields have setters, so an absence can be built in
 * code; only the dates have getters.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A contact's absence; the dates are in seconds since the epoch.
 */
public class HolidayInfo implements Parcelable {

    public static final Parcelable.Creator<HolidayInfo> CREATOR = new Parcelable.Creator<HolidayInfo>() {
        @Override
        public HolidayInfo createFromParcel(final Parcel in) {
            return new HolidayInfo(in);
        }

        @Override
        public HolidayInfo[] newArray(final int size) {
            return new HolidayInfo[size];
        }
    };

    @SerializedName("Id")
    private String mId;

    @SerializedName("StartDate")
    private int mStartDate;

    @SerializedName("EndDate")
    private int mEndDate;

    public HolidayInfo() {
    }

    /**
     * Reads the id, then the start date, then the end date, the same order writeToParcel uses.
     * Swapping the two int reads would silently swap the dates.
     */
    public HolidayInfo(final Parcel in) {
        mId = in.readString();
        mStartDate = in.readInt();
        mEndDate = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mId);
        dest.writeInt(mStartDate);
        dest.writeInt(mEndDate);
    }

    public void setId(final String id) {
        this.mId = id;
    }

    public int getStartDate() {
        return mStartDate;
    }

    public void setStartDate(final int startDate) {
        this.mStartDate = startDate;
    }

    public int getEndDate() {
        return mEndDate;
    }

    public void setEndDate(final int endDate) {
        this.mEndDate = endDate;
    }
}
