/*
 * Carries one alarm-details object next to the base result's status through an Android Parcel.
 * writeToParcel writes the base fields first and then the details, and the Parcel constructor
 * reads them back in that same order, so both sides must change together.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.response.AppRestBaseResult;

public final class AlarmDetailsResult extends AppRestBaseResult {

	public AlarmObjectDetails alarmDetails;

	public AlarmDetailsResult(final Parcel in) {
		super(in);
		// Reads the object that writeParcelable stored; the class loader lets the platform resolve
		// its concrete class, and a null written there comes back as null.
		alarmDetails = in.readParcelable(AlarmObjectDetails.class.getClassLoader());
	}

	public AlarmDetailsResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public AlarmDetailsResult(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(alarmDetails, flags);
	}

	public static final Parcelable.Creator<AlarmDetailsResult> CREATOR =
			new Parcelable.Creator<AlarmDetailsResult>() {

		@Override
		public AlarmDetailsResult createFromParcel(final Parcel in) {
			return new AlarmDetailsResult(in);
		}

		@Override
		public AlarmDetailsResult[] newArray(final int size) {
			return new AlarmDetailsResult[size];
		}

	};

}
