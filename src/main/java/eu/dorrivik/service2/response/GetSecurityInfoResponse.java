/*
 * Carries the reply to the security-info call. It has no fields of its own, so the Parcel
 * constructor and the inherited writeToParcel deal only with AppRestResult's data.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

public class GetSecurityInfoResponse extends AppRestResult {

    public static final Creator<GetSecurityInfoResponse> CREATOR = new Creator<GetSecurityInfoResponse>() {
        @Override
        public GetSecurityInfoResponse createFromParcel(Parcel in) {
            return new GetSecurityInfoResponse(in);
        }

        @Override
        public GetSecurityInfoResponse[] newArray(int size) {
            return new GetSecurityInfoResponse[size];
        }
    };

    /**
     * Reads only the superclass fields, because this class adds nothing to the Parcel.
     */
    public GetSecurityInfoResponse(Parcel in) {
        super(in);
    }
}
