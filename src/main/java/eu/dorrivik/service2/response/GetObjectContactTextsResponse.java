/*
 * Carries the reply to the object's contact-texts call. It has no fields of its own, so CREATOR
 * and the constructor pass the Parcel straight to AppRestResult and writeToParcel is inherited.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

public class GetObjectContactTextsResponse extends AppRestResult {

    public static final Creator<GetObjectContactTextsResponse> CREATOR = new Creator<GetObjectContactTextsResponse>() {
        @Override
        public GetObjectContactTextsResponse createFromParcel(Parcel in) {
            return new GetObjectContactTextsResponse(in);
        }

        @Override
        public GetObjectContactTextsResponse[] newArray(int size) {
            return new GetObjectContactTextsResponse[size];
        }
    };

    /**
     * Reads only the superclass fields, which is all the inherited writeToParcel writes.
     */
    public GetObjectContactTextsResponse(Parcel in) {
        super(in);
    }
}
