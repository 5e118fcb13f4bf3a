/*
 * A Parcelable result that can carry a nested AppRestResult. The base class writes and reads its
 * status fields first, and the nested result always follows in that same position. CREATOR
 * rebuilds the object through the private parcel constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

public final class SetObjectLogResult extends AppRestBaseResult {

	/**
	 * Null for status and throwable results, since neither of those constructors sets it.
	 */
	public AppRestResult appResult;

	/**
	 * Only CREATOR calls this; it reads what writeToParcel wrote.
	 */
	private SetObjectLogResult(final Parcel in) {
		super(in);
		// The class loader lets the parcel instantiate the nested result; a null that was written
		// reads back as null.
		appResult = in.readParcelable(AppRestResult.class.getClassLoader());
	}

	public SetObjectLogResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	/**
	 * Throwable results carry code -1 together with the throwable's details.
	 */
	public SetObjectLogResult(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		// Must stay after the base fields to match the read order in the parcel constructor.
		dest.writeParcelable(appResult, flags);
	}

	public static final Parcelable.Creator<SetObjectLogResult> CREATOR =
			new Parcelable.Creator<SetObjectLogResult>() {

		@Override
		public SetObjectLogResult createFromParcel(final Parcel in) {
			return new SetObjectLogResult(in);
		}

		@Override
		public SetObjectLogResult[] newArray(final int size) {
			return new SetObjectLogResult[size];
		}

	};

}
