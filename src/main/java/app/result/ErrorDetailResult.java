/*
 * Adds no fields to the base result; it only gives this error outcome its own Parcelable type, so
 * parceling writes and reads exactly what the base class handles.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class ErrorDetailResult extends AppRestBaseResult {

	/**
	 * Private, yet the nested CREATOR can still call it, so outside code rebuilds one from a
	 * Parcel only through CREATOR.
	 */
	private ErrorDetailResult(final Parcel in) {
		super(in);
	}

	public ErrorDetailResult(final int errorCode, final String errorMessage) {
		super(errorCode, errorMessage);
	}

	public ErrorDetailResult(final Throwable t) {
		// An exception always maps to error code -1.
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<ErrorDetailResult> CREATOR =
			new Parcelable.Creator<ErrorDetailResult>() {

		@Override
		public ErrorDetailResult createFromParcel(final Parcel in) {
			return new ErrorDetailResult(in);
		}

		@Override
		public ErrorDetailResult[] newArray(final int size) {
			return new ErrorDetailResult[size];
		}

	};

}
