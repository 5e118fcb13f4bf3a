/*
 * Sends a contact-texts response together with the base status through an Android Parcel.
 * writeToParcel puts the base fields first and the response second, and the Parcel constructor
 * reads them in that order; the status and Throwable constructors leave the response null, which
 * writeParcelable and readParcelable carry through as null.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetMarketingPushResponse;
import eu.dorrivik.service2.response.GetObjectContactTextsResponse;

public final class ContactTextsResult extends AppRestBaseResult {

	public GetObjectContactTextsResponse contactTexts;

	public ContactTextsResult(final Parcel in) {
		super(in);
		contactTexts = in.readParcelable(GetMarketingPushResponse.class.getClassLoader());
	}

	public ContactTextsResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public ContactTextsResult(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		// Written last, so anything added to the base fields later still precedes it on both
		// sides.
		dest.writeParcelable(contactTexts, flags);
	}

	public static final Parcelable.Creator<ContactTextsResult> CREATOR =
			new Parcelable.Creator<ContactTextsResult>() {

		@Override
		public ContactTextsResult createFromParcel(final Parcel in) {
			return new ContactTextsResult(in);
		}

		@Override
		public ContactTextsResult[] newArray(final int size) {
			return new ContactTextsResult[size];
		}

	};

}
