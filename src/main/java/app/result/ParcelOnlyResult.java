/*
 * A result that holds only the base class state, taken from a Throwable with code -1, from an
 * error code and message, or from a Parcel. Since it adds no fields, writeToParcel and the Parcel
 * constructor just pass through to AppRestBaseResult, and CREATOR rebuilds it from a parcel.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class ParcelOnlyResult extends AppRestBaseResult {

    public ParcelOnlyResult(Throwable error) {
        super(-1, error);
    }
    public ParcelOnlyResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public ParcelOnlyResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<ParcelOnlyResult> CREATOR = new Parcelable.Creator<ParcelOnlyResult>() {
        public ParcelOnlyResult createFromParcel(Parcel in) {
            return new ParcelOnlyResult(in);
        }

        public ParcelOnlyResult[] newArray(int size) {
            return new ParcelOnlyResult[size];
        }
    };
}
