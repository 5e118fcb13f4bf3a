/*
 * Pairs the base status with one alarm-overview object and moves both through an Android Parcel.
 * The Parcel constructor must read exactly what writeToParcel wrote, base fields first and then
 * the overview; a field added on one side only shifts every later read.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.response.AppRestBaseResult;

public final class AlarmOverviewResult extends AppRestBaseResult {

	public AlarmObjectOverview alarmOverview;

	public AlarmOverviewResult(final Parcel in) {
		super(in);
		alarmOverview = in.readParcelable(
				AlarmObjectOverview.class.getClassLoader());
	}

	public AlarmOverviewResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public AlarmOverviewResult(final Throwable t) {
		// Results built from an exception pass -1 as the status code, and alarmOverview stays null
		// here as in the status constructor.
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(alarmOverview, flags);
	}

	public static final Parcelable.Creator<AlarmOverviewResult> CREATOR =
			new Parcelable.Creator<AlarmOverviewResult>() {

		@Override
		public AlarmOverviewResult createFromParcel(final Parcel in) {
			return new AlarmOverviewResult(in);
		}

		@Override
		public AlarmOverviewResult[] newArray(final int size) {
			return new AlarmOverviewResult[size];
		}

	};

}
