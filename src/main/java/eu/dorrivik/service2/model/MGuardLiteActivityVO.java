/*
 * Declares a Parcelable with no state. writeToParcel writes no bytes, and createFromParcel ignores
 * the Parcel and returns a new instance, so both sides stay in step.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MGuardLiteActivityVO implements Parcelable {

    public static final Parcelable.Creator<MGuardLiteActivityVO> CREATOR = new Parcelable.Creator<MGuardLiteActivityVO>() {
        @Override
        public MGuardLiteActivityVO createFromParcel(final Parcel in) {
            return new MGuardLiteActivityVO();
        }

        @Override
        public MGuardLiteActivityVO[] newArray(final int size) {
            return new MGuardLiteActivityVO[size];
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
