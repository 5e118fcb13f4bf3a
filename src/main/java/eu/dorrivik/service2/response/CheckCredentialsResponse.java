package eu.dorrivik.service2.response;

import android.os.Parcel;

/**
 * Reply to a credentials check. It adds nothing to AppRestResult's result code, text and not-OK
 * flag, and its CREATOR keeps the subclass type across a Parcel.
 */
public class CheckCredentialsResponse extends AppRestResult {

    public static final Creator<CheckCredentialsResponse> CREATOR = new Creator<CheckCredentialsResponse>() {
        @Override
        public CheckCredentialsResponse createFromParcel(Parcel in) {
            return new CheckCredentialsResponse(in);
        }

        @Override
        public CheckCredentialsResponse[] newArray(int size) {
            return new CheckCredentialsResponse[size];
        }
    };

    public CheckCredentialsResponse(Parcel in) {
        super(in);
    }
}
