/*
 * Carries the outcome of a credentials check as a parcelable result: an error code and message or
 * a Throwable, plus an optional CheckCredentialsResponse field. The Parcel constructor and
 * writeToParcel handle the base fields first, then the response.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.CheckCredentialsResponse;

public final class CheckCredentialsResult extends AppRestBaseResult {

    public CheckCredentialsResult(Parcel in) {
        super(in);
        // readParcelable returns null when a null response was written, so an error result
        // round-trips with this field still null.
        checkCredentials = in.readParcelable(CheckCredentialsResponse.class.getClassLoader());
    }

    public CheckCredentialsResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public CheckCredentialsResult(Throwable error) {
        super(-1, error);
    }

    public CheckCredentialsResponse checkCredentials;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(checkCredentials, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CheckCredentialsResult> CREATOR = new Parcelable.Creator<CheckCredentialsResult>() {
        public CheckCredentialsResult createFromParcel(Parcel in) {
            return new CheckCredentialsResult(in);
        }

        public CheckCredentialsResult[] newArray(int size) {
            return new CheckCredentialsResult[size];
        }
    };
}
