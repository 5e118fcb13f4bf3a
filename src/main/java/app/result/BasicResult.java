/*
 * A parcelable result with no payload of its own, built from an error code and message, from a
 * Throwable with code -1, or from a Parcel. All state lives in AppRestBaseResult, so writeToParcel
 * and the Parcel constructor just delegate to it.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class BasicResult extends AppRestBaseResult {

    public BasicResult(Parcel in) {
        super(in);
    }

    public BasicResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public BasicResult(Throwable error) {
        super(-1, error);
    }

    public static final Parcelable.Creator<BasicResult> CREATOR = new Parcelable.Creator<BasicResult>() {
        public BasicResult createFromParcel(Parcel in) {
            return new BasicResult(in);
        }

        public BasicResult[] newArray(int size) {
            return new BasicResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
