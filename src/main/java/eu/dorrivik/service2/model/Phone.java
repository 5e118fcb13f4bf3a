/*
 * Holds one dial string, filled by Gson from the key Dial or rebuilt from a Parcel; with no
 * setter, those are the only ways the value is set.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Phone implements Parcelable {

    public static final Parcelable.Creator<Phone> CREATOR = new Parcelable.Creator<Phone>() {
        @Override
        public Phone createFromParcel(final Parcel in) {
            return new Phone(in);
        }

        @Override
        public Phone[] newArray(final int size) {
            return new Phone[size];
        }
    };

    @SerializedName("Dial")
    private String mDial;

    public Phone() {
    }

    public Phone(final Parcel in) {
        // Reads the single string writeToParcel wrote, so a null dial round-trips as null.
        mDial = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mDial);
    }

    public String getDial() {
        return mDial;
    }
}
