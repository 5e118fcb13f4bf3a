/*
 * A payload-free result that adds nothing to AppRestBaseResult. Its three constructors take an
 * error code and message, a Throwable passed on with code -1, or a Parcel written by
 * writeToParcel. Writing and reading are left wholly to the base class, so the two stay in step.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class GenericResult extends AppRestBaseResult {

    public GenericResult(Parcel in) {
        super(in);
    }

    public GenericResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public GenericResult(Throwable error) {
        super(-1, error);
    }

    public static final Parcelable.Creator<GenericResult> CREATOR = new Parcelable.Creator<GenericResult>() {
        public GenericResult createFromParcel(Parcel in) {
            return new GenericResult(in);
        }

        public GenericResult[] newArray(int size) {
            return new GenericResult[size];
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
