/*
 * Moves a nested AppRestResult and the base status through an Android Parcel. writeToParcel writes
 * the base fields and then the nested result, and the Parcel constructor reads them back in that
 * order after super(in) has consumed the base part.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

public final class SetAddressResult extends AppRestBaseResult {

	/**
	 * Null for results from the status or Throwable constructors; writeParcelable stores that as a
	 * null marker, and readParcelable returns null.
	 */
	public AppRestResult appResult;

	public SetAddressResult(final Parcel in) {
		super(in);
		appResult = in.readParcelable(AppRestResult.class.getClassLoader());
	}

	public SetAddressResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public SetAddressResult(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(appResult, flags);
	}

	public static final Parcelable.Creator<SetAddressResult> CREATOR =
			new Parcelable.Creator<SetAddressResult>() {

		@Override
		public SetAddressResult createFromParcel(final Parcel in) {
			return new SetAddressResult(in);
		}

		@Override
		public SetAddressResult[] newArray(final int size) {
			return new SetAddressResult[size];
		}

	};

}
