/*
 * Declares a Parcelable with no state. writeToParcel writes nothing, and createFromParcel returns
 * a fresh instance without consuming any bytes of the Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ObjectCamera implements Parcelable {

    public static final Parcelable.Creator<ObjectCamera> CREATOR = new Parcelable.Creator<ObjectCamera>() {
        @Override
        public ObjectCamera createFromParcel(final Parcel in) {
            return new ObjectCamera();
        }

        @Override
        public ObjectCamera[] newArray(final int size) {
            return new ObjectCamera[size];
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
