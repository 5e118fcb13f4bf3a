/*
 * Carries one detail of a LogLine, parsed by Gson and parcelled as four strings; LogLine rebuilds
 * its details list through this CREATOR. Any of the strings may be null, since each is written and
 * read back as a nullable string.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One detail of a log line: a text, or a value changed from old to new.
 */
public class LogDetail implements Parcelable {

    public static final Parcelable.Creator<LogDetail> CREATOR = new Parcelable.Creator<LogDetail>() {
        @Override
        public LogDetail createFromParcel(final Parcel in) {
            return new LogDetail(in);
        }

        @Override
        public LogDetail[] newArray(final int size) {
            return new LogDetail[size];
        }
    };

    @SerializedName("Label")
    private String mLabel;

    @SerializedName("Text")
    private String mText;

    @SerializedName("OldValue")
    private String mOldValue;

    @SerializedName("NewValue")
    private String mNewValue;

    public LogDetail() {
    }

    /**
     * Reads the label, text, old value and new value in writeToParcel's order. All four are
     * strings, so a reordering would not fail but would put values in the wrong fields.
     */
    public LogDetail(final Parcel in) {
        mLabel = in.readString();
        mText = in.readString();
        mOldValue = in.readString();
        mNewValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mLabel);
        dest.writeString(mText);
        dest.writeString(mOldValue);
        dest.writeString(mNewValue);
    }

    public String getLabel() {
        return mLabel;
    }

    public String getText() {
        return mText;
    }

    public String getOldValue() {
        return mOldValue;
    }

    public String getNewValue() {
        return mNewValue;
    }
}
