package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class PlainResultC extends AppRestBaseResult {

	/**
	 * Reached only through CREATOR; the base class owns the whole parcel layout.
	 */
	private PlainResultC(final Parcel in) {
		super(in);
	}

	public PlainResultC(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	/**
	 * Throwable results carry code -1 along with the throwable.
	 */
	public PlainResultC(final Throwable t) {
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

	public static final Parcelable.Creator<PlainResultC> CREATOR =
			new Parcelable.Creator<PlainResultC>() {

		@Override
		public PlainResultC createFromParcel(final Parcel in) {
			return new PlainResultC(in);
		}

		@Override
		public PlainResultC[] newArray(final int size) {
			return new PlainResultC[size];
		}

	};

}
