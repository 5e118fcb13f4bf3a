/*
 * Declares a Parcelable that carries no fields. Its parcelled form is empty, and the CREATOR
 * builds a fresh instance without reading anything from the Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MGuardCar implements Parcelable {

    public static final Parcelable.Creator<MGuardCar> CREATOR = new Parcelable.Creator<MGuardCar>() {
        @Override
        public MGuardCar createFromParcel(final Parcel in) {
            return new MGuardCar();
        }

        @Override
        public MGuardCar[] newArray(final int size) {
            return new MGuardCar[size];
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
