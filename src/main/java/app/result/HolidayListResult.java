/*
 * Carries a list of holiday entries and a note beside the base status through an Android Parcel.
 * writeToParcel writes base fields, the typed list and the note in that order, and the Parcel
 * constructor reads the same three in the same order.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;

public final class HolidayListResult extends AppRestBaseResult {

	/**
	 * Null unless set or read from a Parcel; writeTypedList stores null as length -1 and
	 * createTypedArrayList turns that back into null.
	 */
	public ArrayList<HolidayInfo> holidays;
	public String note;

	public HolidayListResult(final Parcel in) {
		super(in);
		holidays = in.createTypedArrayList(HolidayInfo.CREATOR);
		// Read last because it was written last; readString returns null for a null note.
		note = in.readString();
	}

	public HolidayListResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public HolidayListResult(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(holidays);
		dest.writeString(note);
	}

	public static final Parcelable.Creator<HolidayListResult> CREATOR =
			new Parcelable.Creator<HolidayListResult>() {

		@Override
		public HolidayListResult createFromParcel(final Parcel in) {
			return new HolidayListResult(in);
		}

		@Override
		public HolidayListResult[] newArray(final int size) {
			return new HolidayListResult[size];
		}

	};

}
