/*
 * Declares a Parcelable with no state: writeToParcel writes nothing, and the CREATOR returns a new
 * instance without reading the Parcel, so both sides agree on zero bytes.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MGuardActivityVO implements Parcelable {

    public static final Parcelable.Creator<MGuardActivityVO> CREATOR = new Parcelable.Creator<MGuardActivityVO>() {
        @Override
        public MGuardActivityVO createFromParcel(final Parcel in) {
            return new MGuardActivityVO();
        }

        @Override
        public MGuardActivityVO[] newArray(final int size) {
            return new MGuardActivityVO[size];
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
