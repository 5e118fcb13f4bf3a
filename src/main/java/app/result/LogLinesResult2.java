/*
 * Carries a list of log lines beside the base status through an Android Parcel. The list is
 * written with writeTypedList after the base fields and rebuilt with LogLine.CREATOR in the Parcel
 * constructor, so both must keep that order.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.LogLine;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.List;

public final class LogLinesResult2 extends AppRestBaseResult {

	/**
	 * Has no default, so results from the status or Throwable constructors hold null, which the
	 * typed-list write stores as length -1 and the read returns as null.
	 */
	public List<LogLine> logLines;

	public LogLinesResult2(final Parcel in) {
		super(in);
		logLines = in.createTypedArrayList(LogLine.CREATOR);
	}

	public LogLinesResult2(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public LogLinesResult2(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(logLines);
	}

	public static final Parcelable.Creator<LogLinesResult2> CREATOR =
			new Parcelable.Creator<LogLinesResult2>() {

		@Override
		public LogLinesResult2 createFromParcel(final Parcel in) {
			return new LogLinesResult2(in);
		}

		@Override
		public LogLinesResult2[] newArray(final int size) {
			return new LogLinesResult2[size];
		}

	};

}
