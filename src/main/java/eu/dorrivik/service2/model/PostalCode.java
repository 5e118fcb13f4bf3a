/*
 * A Parcelable with no fields: writeToParcel writes nothing, and the creator returns a new
 * instance without reading the Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PostalCode implements Parcelable {

    public static final Parcelable.Creator<PostalCode> CREATOR = new Parcelable.Creator<PostalCode>() {
        @Override
        public PostalCode createFromParcel(final Parcel in) {
            // Nothing is read because nothing was written; adding a field means changing this line
            // and writeToParcel together.
            return new PostalCode();
        }

        @Override
        public PostalCode[] newArray(final int size) {
            return new PostalCode[size];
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
