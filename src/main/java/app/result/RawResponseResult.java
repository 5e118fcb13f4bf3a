/*
 * Turns a Retrofit Response of any body type, or a Throwable, into a parcelable AppRestBaseResult
 * without adding any payload field. Parcelling belongs entirely to the base class, so the Parcel
 * constructor reads exactly what writeToParcel wrote.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

import retrofit2.Response;

public final class RawResponseResult extends AppRestBaseResult {

    public RawResponseResult(Response response) {
        super(response);
    }

    public RawResponseResult(Throwable error) {
        // Errors are passed on with the fixed code -1.
        super(-1, error);
    }

    public RawResponseResult(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RawResponseResult> CREATOR = new Parcelable.Creator<RawResponseResult>() {
        public RawResponseResult createFromParcel(Parcel in) {
            return new RawResponseResult(in);
        }

        public RawResponseResult[] newArray(int size) {
            return new RawResponseResult[size];
        }
    };
}
