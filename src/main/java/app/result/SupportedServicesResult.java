package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ObjectSupportedService;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a list of supported services beside the base status through an Android Parcel. It uses
 * the generic writeList and readList pair, which tag each element with its type, so the Parcel
 * constructor must pass a class loader able to load ObjectSupportedService.
 */
public final class SupportedServicesResult extends AppRestBaseResult {

	/**
	 * Null for results from the status or Throwable constructors.
	 */
	public List<ObjectSupportedService> supportedServices;

	public SupportedServicesResult(final Parcel in) {
		super(in);
		// readList fills an existing list, so one must be there first
		supportedServices = new ArrayList<ObjectSupportedService>();
		// Runs after super(in), so it starts where the base fields end.
		in.readList(supportedServices,
				ObjectSupportedService.class.getClassLoader());
	}

	public SupportedServicesResult(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	public SupportedServicesResult(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		// Each element is written with its type tag; a null list is written as length -1, which
		// readList turns into an empty list, so null does not round-trip.
		dest.writeList(supportedServices);
	}

	public static final Parcelable.Creator<SupportedServicesResult> CREATOR =
			new Parcelable.Creator<SupportedServicesResult>() {

		@Override
		public SupportedServicesResult createFromParcel(final Parcel in) {
			return new SupportedServicesResult(in);
		}

		@Override
		public SupportedServicesResult[] newArray(final int size) {
			return new SupportedServicesResult[size];
		}

	};

}
