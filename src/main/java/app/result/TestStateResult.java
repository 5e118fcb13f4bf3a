/*
 * Carries a test-state response beside the base status through an Android Parcel. writeToParcel
 * writes the base fields and then the response, and the Parcel constructor reads them in the same
 * order, so both sides must change together.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.SetObjectTestStateResponse;

public final class TestStateResult extends AppRestBaseResult {

	public SetObjectTestStateResponse testState;

	public TestStateResult(final Parcel in) {
		super(in);
		// A null response, as left by the status and Throwable constructors, round-trips as null
		// through writeParcelable and readParcelable.
		testState = in.readParcelable(
				SetObjectTestStateResponse.class.getClassLoader());
	}

	public TestStateResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public TestStateResult(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(testState, flags);
	}

	public static final Parcelable.Creator<TestStateResult> CREATOR =
			new Parcelable.Creator<TestStateResult>() {

		@Override
		public TestStateResult createFromParcel(final Parcel in) {
			return new TestStateResult(in);
		}

		@Override
		public TestStateResult[] newArray(final int size) {
			return new TestStateResult[size];
		}

	};

}
