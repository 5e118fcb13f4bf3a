/*
 * Carries the outcome of an accept-terms call as an AppRestBaseResult that can pass through an
 * Android Parcel, with the parsed AcceptTermsResponse in its own field. Writing and reading use
 * the same order: the base fields first, then the response object.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AcceptTermsResponse;
import eu.dorrivik.service2.response.AppRestBaseResult;

import retrofit2.Response;

public final class AcceptTermsResult extends AppRestBaseResult {

    public static final Parcelable.Creator<AcceptTermsResult> CREATOR = new Parcelable.Creator<AcceptTermsResult>() {
        public AcceptTermsResult createFromParcel(Parcel in) {
            return new AcceptTermsResult(in);
        }

        public AcceptTermsResult[] newArray(int size) {
            return new AcceptTermsResult[size];
        }
    };

    /**
     * This class assigns it only in the Parcel constructor, so the Response and Throwable
     * constructors leave it null.
     */
    public AcceptTermsResponse acceptTerms;

    public AcceptTermsResult(Response response) {
        super(response);
    }

    public AcceptTermsResult(Throwable error) {
        super(-1, error);
    }

    public AcceptTermsResult(Parcel in) {
        super(in);
        acceptTerms = in.readParcelable(AcceptTermsResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(acceptTerms, flags);
    }
}
