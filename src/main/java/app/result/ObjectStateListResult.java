/*
 * Carries a list of object states beside the base status through an Android Parcel. writeToParcel
 * writes the base fields and then the typed list, and the Parcel constructor reads them back in
 * that order, rebuilding each element through ObjectState.CREATOR.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ObjectState;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

public final class ObjectStateListResult extends AppRestBaseResult {

	/**
	 * Starts empty, so results from the status or Throwable constructors expose an empty list, not
	 * null.
	 */
	public List<ObjectState> objectStates = new ArrayList<ObjectState>();

	public ObjectStateListResult(final Parcel in) {
		super(in);
		// Replaces the empty default; a list written as null, stored as length -1, comes back as
		// null here.
		objectStates = in.createTypedArrayList(ObjectState.CREATOR);
	}

	public ObjectStateListResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public ObjectStateListResult(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(objectStates);
	}

	public static final Parcelable.Creator<ObjectStateListResult> CREATOR =
			new Parcelable.Creator<ObjectStateListResult>() {

		@Override
		public ObjectStateListResult createFromParcel(final Parcel in) {
			return new ObjectStateListResult(in);
		}

		@Override
		public ObjectStateListResult[] newArray(final int size) {
			return new ObjectStateListResult[size];
		}

	};

}
