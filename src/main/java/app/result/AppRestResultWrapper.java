/*
 * Pairs an AppRestResult with a text label on top of the base result's error code and message, and
 * sends all of them through an Android Parcel.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

public final class AppRestResultWrapper extends AppRestBaseResult {

    public AppRestResultWrapper(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public AppRestResultWrapper(Throwable error) {
        super(-1, error);
    }

    public AppRestResultWrapper(Parcel in) {
        super(in);
        appRestResult = in.readParcelable(AppRestResult.class.getClassLoader());
        // The order must mirror writeToParcel: base fields, then the AppRestResult, then the
        // label; swapping two reads would misread the stream.
        label = in.readString();
    }

    public AppRestResult appRestResult;
    /**
     * Set by callers after construction; among this class's constructors, only the Parcel
     * constructor assigns it.
     */
    public String label;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(appRestResult, flags);
        // A null label is allowed: writeString records it and readString returns null.
        dest.writeString(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppRestResultWrapper> CREATOR = new Parcelable.Creator<AppRestResultWrapper>() {
        public AppRestResultWrapper createFromParcel(Parcel in) {
            return new AppRestResultWrapper(in);
        }

        public AppRestResultWrapper[] newArray(int size) {
            return new AppRestResultWrapper[size];
        }
    };
}
