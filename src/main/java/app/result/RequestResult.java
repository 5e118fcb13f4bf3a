/*
 * Gives a request outcome its own Parcelable type with no added fields; the base class writes and
 * reads every parceled value.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class RequestResult extends AppRestBaseResult {

	/**
	 * Private, so outside code rebuilds one from a Parcel only through CREATOR.
	 */
	private RequestResult(final Parcel in) {
		super(in);
	}

	public RequestResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public RequestResult(final Throwable t) {
		// Exceptions are turned into results with status code -1.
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

	public static final Parcelable.Creator<RequestResult> CREATOR =
			new Parcelable.Creator<RequestResult>() {

		@Override
		public RequestResult createFromParcel(final Parcel in) {
			return new RequestResult(in);
		}

		@Override
		public RequestResult[] newArray(final int size) {
			return new RequestResult[size];
		}

	};

}
