package eu.dorrivik.service2.response;

import android.os.Parcel;

/**
 * Reply to a password change. It adds no fields to AppRestResult, and its CREATOR rebuilds this
 * subclass from a Parcel through the base reader.
 */
public class ChangePasswordResponse extends AppRestResult {

    public static final Creator<ChangePasswordResponse> CREATOR = new Creator<ChangePasswordResponse>() {
        @Override
        public ChangePasswordResponse createFromParcel(Parcel in) {
            return new ChangePasswordResponse(in);
        }

        @Override
        public ChangePasswordResponse[] newArray(int size) {
            return new ChangePasswordResponse[size];
        }
    };

    public ChangePasswordResponse(Parcel in) {
        super(in);
    }
}
