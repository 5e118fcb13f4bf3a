/*
 * Holds an AppRestResult next to the base result's error code and message so both can cross an
 * Android Parcel. The base fields are written first and the AppRestResult after them, and the
 * Parcel constructor reads them back in that same order.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

public final class AppRestResultHolder extends AppRestBaseResult {

    public AppRestResultHolder(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public AppRestResultHolder(Throwable error) {
        super(-1, error);
    }

    public AppRestResultHolder(Parcel in) {
        super(in);
        // The class loader of AppRestResult is passed so the Parcel can load the concrete class
        // named in the stream.
        appRestResult = in.readParcelable(AppRestResult.class.getClassLoader());
    }

    public AppRestResult appRestResult;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(appRestResult, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppRestResultHolder> CREATOR = new Parcelable.Creator<AppRestResultHolder>() {
        public AppRestResultHolder createFromParcel(Parcel in) {
            return new AppRestResultHolder(in);
        }

        public AppRestResultHolder[] newArray(int size) {
            return new AppRestResultHolder[size];
        }
    };
}
