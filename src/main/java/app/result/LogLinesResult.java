/*
 * Carries a list of LogLine entries with the base error fields so it can cross a Parcel. The list
 * is written as a typed list and rebuilt through LogLine.CREATOR.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.LogLine;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.List;

public final class LogLinesResult extends AppRestBaseResult {

    /**
     * Has no initial value, so it is null unless a caller sets it or it is read from a Parcel.
     */
    public List<LogLine> logLines;

    public LogLinesResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public LogLinesResult(Throwable error) {
        super(-1, error);
    }

    public LogLinesResult(Parcel in) {
        super(in);
        logLines = in.createTypedArrayList(LogLine.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a marker and comes back as null.
        dest.writeTypedList(logLines);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LogLinesResult> CREATOR = new Parcelable.Creator<LogLinesResult>() {
        public LogLinesResult createFromParcel(Parcel in) {
            return new LogLinesResult(in);
        }

        public LogLinesResult[] newArray(int size) {
            return new LogLinesResult[size];
        }
    };
}
