/*
 * Declares a Parcelable without fields. It parcels as zero bytes, and the CREATOR makes a new
 * instance without reading anything, keeping both sides consistent.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MGuardRoute implements Parcelable {

    public static final Parcelable.Creator<MGuardRoute> CREATOR = new Parcelable.Creator<MGuardRoute>() {
        @Override
        public MGuardRoute createFromParcel(final Parcel in) {
            return new MGuardRoute();
        }

        @Override
        public MGuardRoute[] newArray(final int size) {
            return new MGuardRoute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
    }
}
