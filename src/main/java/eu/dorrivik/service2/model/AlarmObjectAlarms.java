/*
 * Holds one alarm as read from JSON by Gson, which fills the fields through their SerializedName
 * keys, and moves it between Android components as a Parcel. writeToParcel and the Parcel
 * constructor handle the five fields in the same order. The CREATOR lets lists of alarms, such as
 * the one in AlarmObjectOverview, be rebuilt from a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One open alarm of an object; time is in seconds since the epoch.
 */
public class AlarmObjectAlarms implements Parcelable {

    public static final Parcelable.Creator<AlarmObjectAlarms> CREATOR = new Parcelable.Creator<AlarmObjectAlarms>() {
        @Override
        public AlarmObjectAlarms createFromParcel(final Parcel in) {
            return new AlarmObjectAlarms(in);
        }

        @Override
        public AlarmObjectAlarms[] newArray(final int size) {
            return new AlarmObjectAlarms[size];
        }
    };

    @SerializedName("Id")
    private String mId;

    @SerializedName("Time")
    private long mTime;

    @SerializedName("Problem")
    private String mProblem;

    @SerializedName("Source")
    private String mSource;

    @SerializedName("ParkedCall")
    private boolean mParkedCall;

    public AlarmObjectAlarms() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, time, problem, source, then the parked
     * flag. Reordering either side shifts every later value into the wrong field.
     */
    public AlarmObjectAlarms(final Parcel in) {
        mId = in.readString();
        mTime = in.readLong();
        mProblem = in.readString();
        mSource = in.readString();
        mParkedCall = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mId);
        dest.writeLong(mTime);
        dest.writeString(mProblem);
        dest.writeString(mSource);
        // The flag travels as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (mParkedCall ? 1 : 0));
    }

    public String getId() {
        return mId;
    }

    public long getTime() {
        return mTime;
    }

    public String getProblem() {
        return mProblem;
    }

    public String getSource() {
        return mSource;
    }

    public boolean getParkedCall() {
        return mParkedCall;
    }
}
