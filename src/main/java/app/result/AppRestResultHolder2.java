package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

public final class AppRestResultHolder2 extends AppRestBaseResult {

	public AppRestResult appResult;

	/**
	 * Only CREATOR calls this; it reads what writeToParcel wrote.
	 */
	private AppRestResultHolder2(final Parcel in) {
		super(in);
		appResult = in.readParcelable(AppRestResult.class.getClassLoader());
	}

	public AppRestResultHolder2(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	/**
	 * Throwable results carry code -1 together with the throwable's details.
	 */
	public AppRestResultHolder2(final Throwable t) {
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

	public static final Parcelable.Creator<AppRestResultHolder2> CREATOR =
			new Parcelable.Creator<AppRestResultHolder2>() {

		@Override
		public AppRestResultHolder2 createFromParcel(final Parcel in) {
			return new AppRestResultHolder2(in);
		}

		@Override
		public AppRestResultHolder2[] newArray(final int size) {
			return new AppRestResultHolder2[size];
		}

	};

}
