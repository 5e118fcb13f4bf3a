/*
 * A result type with no payload: it keeps only what AppRestBaseResult holds, taken from an error
 * code and message, a Throwable with code -1, or a Parcel, and parcelling simply delegates to the
 * base class.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class EmptyResult extends AppRestBaseResult {

    public EmptyResult(Parcel in) {
        super(in);
    }

    public EmptyResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public EmptyResult(Throwable error) {
        super(-1, error);
    }

    public static final Parcelable.Creator<EmptyResult> CREATOR = new Parcelable.Creator<EmptyResult>() {
        public EmptyResult createFromParcel(Parcel in) {
            return new EmptyResult(in);
        }

        public EmptyResult[] newArray(int size) {
            return new EmptyResult[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 flags no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
