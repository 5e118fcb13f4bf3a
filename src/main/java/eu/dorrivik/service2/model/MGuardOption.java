/*
 * Declares a Parcelable that holds nothing. Its writeToParcel writes no data, and the CREATOR
 * ignores the Parcel, returning a new empty instance each time.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MGuardOption implements Parcelable {

    public static final Parcelable.Creator<MGuardOption> CREATOR = new Parcelable.Creator<MGuardOption>() {
        @Override
        public MGuardOption createFromParcel(final Parcel in) {
            return new MGuardOption();
        }

        @Override
        public MGuardOption[] newArray(final int size) {
            return new MGuardOption[size];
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
