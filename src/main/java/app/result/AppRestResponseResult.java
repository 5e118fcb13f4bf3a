/*
 * Wraps the outcome of a call typed as Response<AppRestResult>, or a thrown error, as a parcelable
 * result that adds no fields of its own. All of its state lives in AppRestBaseResult, so
 * parcelling is left wholly to the base class.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

import retrofit2.Response;

public final class AppRestResponseResult extends AppRestBaseResult {

    public AppRestResponseResult(Response<AppRestResult> response) {
        super(response);
    }

    public AppRestResponseResult(Throwable error) {
        // A Throwable is handed to the base class with the fixed code -1.
        super(-1, error);
    }

    public AppRestResponseResult(Parcel in) {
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

    public static final Parcelable.Creator<AppRestResponseResult> CREATOR = new Parcelable.Creator<AppRestResponseResult>() {
        public AppRestResponseResult createFromParcel(Parcel in) {
            return new AppRestResponseResult(in);
        }

        public AppRestResponseResult[] newArray(int size) {
            return new AppRestResponseResult[size];
        }
    };
}
