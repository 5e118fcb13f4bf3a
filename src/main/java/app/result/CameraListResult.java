/*
 * Holds a list of camera objects beside the base status and parcels them as a typed list. Both
 * directions use the same format, base fields first and then the list rebuilt through
 * ObjectCamera.CREATOR.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ObjectCamera;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

public final class CameraListResult extends AppRestBaseResult {

	/**
	 * Starts empty, so results built from a status or Throwable expose an empty list instead of
	 * null.
	 */
	public List<ObjectCamera> cameras = new ArrayList<ObjectCamera>();

	public CameraListResult(final Parcel in) {
		super(in);
		// Replaces the empty default; if null was written, the stored length is -1 and this yields
		// null.
		cameras = in.createTypedArrayList(ObjectCamera.CREATOR);
	}

	public CameraListResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public CameraListResult(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(cameras);
	}

	public static final Parcelable.Creator<CameraListResult> CREATOR =
			new Parcelable.Creator<CameraListResult>() {

		@Override
		public CameraListResult createFromParcel(final Parcel in) {
			return new CameraListResult(in);
		}

		@Override
		public CameraListResult[] newArray(final int size) {
			return new CameraListResult[size];
		}

	};

}
