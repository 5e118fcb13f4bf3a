/*
 * A parcelable result made from a raw Retrofit Response, from a Throwable with code -1, from a
 * Parcel, or with no arguments. It adds no fields, so parcelling goes straight to
 * AppRestBaseResult.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

import retrofit2.Response;

public final class ResponseResult extends AppRestBaseResult {

    public ResponseResult(Response response) {
        super(response);
    }

    public ResponseResult(Throwable error) {
        super(-1, error);
    }

    public ResponseResult(Parcel in) {
        super(in);
    }

    /**
     * Implicitly calls the base class's no-argument constructor and sets nothing here.
     */
    public ResponseResult() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ResponseResult> CREATOR = new Parcelable.Creator<ResponseResult>() {
        public ResponseResult createFromParcel(Parcel in) {
            return new ResponseResult(in);
        }

        public ResponseResult[] newArray(int size) {
            return new ResponseResult[size];
        }
    };
}
