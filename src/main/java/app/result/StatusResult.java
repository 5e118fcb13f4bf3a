/*
 * Gives a status outcome its own Parcelable type with no extra fields. It is built only from a
 * status code and message or from a Parcel, since it has no Throwable constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class StatusResult extends AppRestBaseResult {

	/**
	 * Private; rebuilding from a Parcel goes through CREATOR.
	 */
	private StatusResult(final Parcel in) {
		super(in);
	}

	public StatusResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<StatusResult> CREATOR =
			new Parcelable.Creator<StatusResult>() {

		@Override
		public StatusResult createFromParcel(final Parcel in) {
			return new StatusResult(in);
		}

		@Override
		public StatusResult[] newArray(final int size) {
			return new StatusResult[size];
		}

	};

}
