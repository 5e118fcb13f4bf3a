/*
 * Declares a Parcelable without fields. Nothing is written to the Parcel, and the CREATOR answers
 * every read with a fresh instance that consumes no bytes.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MGuardLiteObjectVO implements Parcelable {

    public static final Parcelable.Creator<MGuardLiteObjectVO> CREATOR = new Parcelable.Creator<MGuardLiteObjectVO>() {
        @Override
        public MGuardLiteObjectVO createFromParcel(final Parcel in) {
            return new MGuardLiteObjectVO();
        }

        @Override
        public MGuardLiteObjectVO[] newArray(final int size) {
            return new MGuardLiteObjectVO[size];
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
