/*
 * Gives a bare status outcome its own Parcelable type with no added fields; writing and reading
 * are left entirely to the base class.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class PlainResult extends AppRestBaseResult {

	/**
	 * Private, and reached from outside only through the nested CREATOR.
	 */
	private PlainResult(final Parcel in) {
		super(in);
	}

	public PlainResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public PlainResult(final Throwable t) {
		// Every exception-based result gets status code -1.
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

	public static final Parcelable.Creator<PlainResult> CREATOR =
			new Parcelable.Creator<PlainResult>() {

		@Override
		public PlainResult createFromParcel(final Parcel in) {
			return new PlainResult(in);
		}

		@Override
		public PlainResult[] newArray(final int size) {
			return new PlainResult[size];
		}

	};

}
