/*
 * Holds one log entry as parsed by Gson, with its details nested as LogDetail objects, and copies
 * it through a Parcel. The Parcel constructor and writeToParcel keep the same order: id, session,
 * time stamp, log text, source and details. The details are rebuilt through LogDetail.CREATOR. The
 * class has no setters, so its fields are set only by Gson or from a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A log entry; timeStamp is in seconds since the epoch.
 */
public class LogLine implements Parcelable {

    public static final Parcelable.Creator<LogLine> CREATOR = new Parcelable.Creator<LogLine>() {
        @Override
        public LogLine createFromParcel(final Parcel in) {
            return new LogLine(in);
        }

        @Override
        public LogLine[] newArray(final int size) {
            return new LogLine[size];
        }
    };

    @SerializedName("Id")
    private String mId;

    @SerializedName("Session")
    private String mSession;

    @SerializedName("TimeStamp")
    private long mTimeStamp;

    @SerializedName("LogText")
    private String mLogText;

    @SerializedName("Source")
    private String mSource;

    @SerializedName("Details")
    private List<LogDetail> mDetails;

    public LogLine() {
    }

    public LogLine(final Parcel in) {
        mId = in.readString();
        mSession = in.readString();
        // The time stamp is a long, read with readLong to match writeLong. Reading it as an int
        // would misalign every later field.
        mTimeStamp = in.readLong();
        mLogText = in.readString();
        mSource = in.readString();
        mDetails = in.createTypedArrayList(LogDetail.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mId);
        dest.writeString(mSession);
        dest.writeLong(mTimeStamp);
        dest.writeString(mLogText);
        dest.writeString(mSource);
        dest.writeTypedList(mDetails);
    }

    public String getId() {
        return mId;
    }

    public String getSession() {
        return mSession;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getLogText() {
        return mLogText;
    }

    public String getSource() {
        return mSource;
    }

    /**
     * Null when the Details key was absent or a null list was parcelled.
     */
    public List<LogDetail> getDetails() {
        return mDetails;
    }
}
