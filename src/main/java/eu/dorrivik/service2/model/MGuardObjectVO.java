/*
 * Declares a Parcelable with no state. writeToParcel leaves the Parcel untouched, and the CREATOR
 * returns a new instance without reading, so the two agree on zero bytes.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MGuardObjectVO implements Parcelable {

    public static final Parcelable.Creator<MGuardObjectVO> CREATOR = new Parcelable.Creator<MGuardObjectVO>() {
        @Override
        public MGuardObjectVO createFromParcel(final Parcel in) {
            return new MGuardObjectVO();
        }

        @Override
        public MGuardObjectVO[] newArray(final int size) {
            return new MGuardObjectVO[size];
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
