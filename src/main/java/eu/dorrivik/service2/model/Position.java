/*
 * Holds latitude and longitude as strings under the JSON keys Lat and Lon, set through the setters
 * and carried as a Parcel; SetObjectLogRequest embeds it as a log line's Position.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A location as decimal strings.
 */
public class Position implements Parcelable {

    public static final Parcelable.Creator<Position> CREATOR = new Parcelable.Creator<Position>() {
        @Override
        public Position createFromParcel(final Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(final int size) {
            return new Position[size];
        }
    };

    @SerializedName("Lat")
    private String mLat;

    @SerializedName("Lon")
    private String mLon;

    public Position() {
    }

    public Position(final Parcel in) {
        // Latitude is read before longitude, the order writeToParcel uses; changing the order on
        // only one side would swap the two values.
        mLat = in.readString();
        mLon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mLat);
        dest.writeString(mLon);
    }

    public void setLat(final String lat) {
        this.mLat = lat;
    }

    public void setLon(final String lon) {
        this.mLon = lon;
    }
}
