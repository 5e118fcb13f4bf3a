/*
 * A Parcelable result with no payload of its own. Writing and reading the parcel both go straight
 * to the base class, and CREATOR rebuilds it through the private parcel constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class SetHolidayInfoResult extends AppRestBaseResult {

	/**
	 * Only CREATOR calls this; no subclass fields follow the base data.
	 */
	private SetHolidayInfoResult(final Parcel in) {
		super(in);
	}

	public SetHolidayInfoResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	/**
	 * Throwable results carry code -1 together with the throwable's details.
	 */
	public SetHolidayInfoResult(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// Nothing follows the base fields; a new field must be written here and read back in the
		// same order in the parcel constructor.
		super.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<SetHolidayInfoResult> CREATOR =
			new Parcelable.Creator<SetHolidayInfoResult>() {

		@Override
		public SetHolidayInfoResult createFromParcel(final Parcel in) {
			return new SetHolidayInfoResult(in);
		}

		@Override
		public SetHolidayInfoResult[] newArray(final int size) {
			return new SetHolidayInfoResult[size];
		}

	};

}
