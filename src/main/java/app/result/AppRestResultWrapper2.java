package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

public final class AppRestResultWrapper2 extends AppRestBaseResult {

	/**
	 * Stays null for status and throwable results.
	 */
	public AppRestResult appResult;

	public AppRestResultWrapper2(final Parcel in) {
		super(in);
		// The class loader is needed to instantiate the nested result; a null written reads back
		// null.
		appResult = in.readParcelable(AppRestResult.class.getClassLoader());
	}

	public AppRestResultWrapper2(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public AppRestResultWrapper2(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		// Written after the base fields, matching the read order in the parcel constructor.
		dest.writeParcelable(appResult, flags);
	}

	public static final Parcelable.Creator<AppRestResultWrapper2> CREATOR =
			new Parcelable.Creator<AppRestResultWrapper2>() {

		@Override
		public AppRestResultWrapper2 createFromParcel(final Parcel in) {
			return new AppRestResultWrapper2(in);
		}

		@Override
		public AppRestResultWrapper2[] newArray(final int size) {
			return new AppRestResultWrapper2[size];
		}

	};

}
