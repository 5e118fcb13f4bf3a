/*
 * Reply to accepting terms. It adds nothing to AppRestResult; its own CREATOR keeps the subclass
 * type when the reply is rebuilt from a Parcel.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

public class AcceptTermsResponse extends AppRestResult {

    public static final Creator<AcceptTermsResponse> CREATOR = new Creator<AcceptTermsResponse>() {
        @Override
        public AcceptTermsResponse createFromParcel(Parcel in) {
            return new AcceptTermsResponse(in);
        }

        @Override
        public AcceptTermsResponse[] newArray(int size) {
            return new AcceptTermsResponse[size];
        }
    };

    public AcceptTermsResponse(Parcel in) {
        super(in);
    }
}
