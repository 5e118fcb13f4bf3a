/*
 * Gives a plain error outcome its own Parcelable type without adding fields; every parceled value
 * is written and read by the base class.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class ErrorResult extends AppRestBaseResult {

	/**
	 * Reachable from outside only through CREATOR, which is nested and may call private
	 * constructors.
	 */
	private ErrorResult(final Parcel in) {
		super(in);
	}

	public ErrorResult(final int errorCode, final String errorMessage) {
		super(errorCode, errorMessage);
	}

	public ErrorResult(final Throwable t) {
		// Exceptions become results with error code -1.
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

	public static final Parcelable.Creator<ErrorResult> CREATOR =
			new Parcelable.Creator<ErrorResult>() {

		@Override
		public ErrorResult createFromParcel(final Parcel in) {
			return new ErrorResult(in);
		}

		@Override
		public ErrorResult[] newArray(final int size) {
			return new ErrorResult[size];
		}

	};

}
