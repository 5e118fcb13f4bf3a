/*
 * Holds the two strings of a server error and moves them across a Parcel. writeToParcel writes
 * errorString then errorText, and CREATOR reads them back in that order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The error a server sends in the body of a non-2xx reply: a short key ("Not Allowed") and the
 * text to show.
 */
public class ServiceError implements Parcelable {

    public static final Creator<ServiceError> CREATOR = new Creator<ServiceError>() {
        @Override
        public ServiceError createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString becomes errorString
            // and the second becomes errorText, which is the order writeToParcel writes them.
            return new ServiceError(in.readString(), in.readString());
        }

        @Override
        public ServiceError[] newArray(int size) {
            return new ServiceError[size];
        }
    };

    @SerializedName("ErrorString")
    private String errorString;

    @SerializedName("ErrorText")
    private String errorText;

    /**
     * Gson fills these fields from "ErrorString" and "ErrorText". This constructor is what CREATOR
     * uses when unparcelling.
     */
    public ServiceError(String errorString, String errorText) {
        this.errorString = errorString;
        this.errorText = errorText;
    }

    public String getErrorString() {
        return errorString;
    }

    public String getErrorText() {
        return errorText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay errorString then errorText, because CREATOR reads the two
        // strings positionally.
        dest.writeString(errorString);
        dest.writeString(errorText);
    }
}
