/*
 * Gives a server outcome its own Parcelable type with no extra fields, so parceling is entirely
 * handled by the base class.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class ServerResult extends AppRestBaseResult {

	/**
	 * Callable from outside only through the nested CREATOR.
	 */
	private ServerResult(final Parcel in) {
		super(in);
	}

	public ServerResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public ServerResult(final Throwable t) {
		// An exception always yields status code -1 here.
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

	public static final Parcelable.Creator<ServerResult> CREATOR =
			new Parcelable.Creator<ServerResult>() {

		@Override
		public ServerResult createFromParcel(final Parcel in) {
			return new ServerResult(in);
		}

		@Override
		public ServerResult[] newArray(final int size) {
			return new ServerResult[size];
		}

	};

}
