/*
 * Gives a reply outcome its own Parcelable type without extra fields, so its parcel holds only
 * what the base class writes and reads.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class ReplyResult extends AppRestBaseResult {

	/**
	 * Only the nested CREATOR calls this from outside the class.
	 */
	private ReplyResult(final Parcel in) {
		super(in);
	}

	public ReplyResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public ReplyResult(final Throwable t) {
		// The status code is fixed at -1 for results made from an exception.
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

	public static final Parcelable.Creator<ReplyResult> CREATOR =
			new Parcelable.Creator<ReplyResult>() {

		@Override
		public ReplyResult createFromParcel(final Parcel in) {
			return new ReplyResult(in);
		}

		@Override
		public ReplyResult[] newArray(final int size) {
			return new ReplyResult[size];
		}

	};

}
