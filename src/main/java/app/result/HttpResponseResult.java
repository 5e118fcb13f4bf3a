/*
 * Gives an HTTP-level outcome its own Parcelable type with no extra fields. It can be built from a
 * Retrofit Response, from an exception with status -1, or with no arguments, and parceling goes
 * entirely through the base class.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

import retrofit2.Response;

public final class HttpResponseResult extends AppRestBaseResult {

	private HttpResponseResult(final Parcel in) {
		super(in);
	}

	public HttpResponseResult(final Response<?> response) {
		// Whatever status the base class takes from the response is all that is kept;
		// writeToParcel adds nothing beyond it.
		super(response);
	}

	public HttpResponseResult() {
		super();
	}

	public HttpResponseResult(final Throwable t) {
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

	public static final Parcelable.Creator<HttpResponseResult> CREATOR =
			new Parcelable.Creator<HttpResponseResult>() {

		@Override
		public HttpResponseResult createFromParcel(final Parcel in) {
			return new HttpResponseResult(in);
		}

		@Override
		public HttpResponseResult[] newArray(final int size) {
			return new HttpResponseResult[size];
		}

	};

}
