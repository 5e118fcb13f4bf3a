/*
 * Carries the reply to an account deletion. It adds no fields, so CREATOR and the Parcel
 * constructor hand all parcelling to AppRestResult, and writeToParcel is inherited unchanged.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

public class DeleteAccountResponse extends AppRestResult {

    public static final Creator<DeleteAccountResponse> CREATOR = new Creator<DeleteAccountResponse>() {
        @Override
        public DeleteAccountResponse createFromParcel(Parcel in) {
            return new DeleteAccountResponse(in);
        }

        @Override
        public DeleteAccountResponse[] newArray(int size) {
            return new DeleteAccountResponse[size];
        }
    };

    /**
     * Reads only what AppRestResult wrote, because this class writes nothing of its own.
     */
    public DeleteAccountResponse(Parcel in) {
        super(in);
    }
}
