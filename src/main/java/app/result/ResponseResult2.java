package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class ResponseResult2 extends AppRestBaseResult {

	/**
	 * Only CREATOR calls this; no subclass fields follow the base data.
	 */
	private ResponseResult2(final Parcel in) {
		super(in);
	}

	public ResponseResult2(final int statusCode, final String statusMessage) {
		super(statusCode, statusMessage);
	}

	/**
	 * Throwable results carry code -1 together with the throwable's details.
	 */
	public ResponseResult2(final Throwable t) {
		super(-1, t);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<ResponseResult2> CREATOR =
			new Parcelable.Creator<ResponseResult2>() {

		@Override
		public ResponseResult2 createFromParcel(final Parcel in) {
			return new ResponseResult2(in);
		}

		@Override
		public ResponseResult2[] newArray(final int size) {
			return new ResponseResult2[size];
		}

	};

}
