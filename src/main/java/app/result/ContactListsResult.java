/*
 * Moves a contact-lists response and the base status through an Android Parcel. The base class
 * writes and reads its fields first, then this class appends or reads the single response object,
 * so the order in writeToParcel and the Parcel constructor must stay the same.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;

public final class ContactListsResult extends AppRestBaseResult {

	public GetObjectContactListsWithOptionsResponse contactLists;

	public ContactListsResult(final Parcel in) {
		super(in);
		// Must come after super(in), because the parcel position only reaches the response once
		// the base fields are consumed.
		contactLists = in.readParcelable(GetObjectContactListsWithOptionsResponse.class.getClassLoader());
	}

	public ContactListsResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public ContactListsResult(final Throwable t) {
		// The exception path always uses -1 as the status code and leaves contactLists null.
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(contactLists, flags);
	}

	public static final Parcelable.Creator<ContactListsResult> CREATOR =
			new Parcelable.Creator<ContactListsResult>() {

		@Override
		public ContactListsResult createFromParcel(final Parcel in) {
			return new ContactListsResult(in);
		}

		@Override
		public ContactListsResult[] newArray(final int size) {
			return new ContactListsResult[size];
		}

	};

}
