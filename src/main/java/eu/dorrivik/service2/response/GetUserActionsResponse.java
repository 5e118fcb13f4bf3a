/*
 * Carries the reply to the user-actions call. It declares no fields, so CREATOR and the
 * constructor hand the Parcel to AppRestResult and the inherited writeToParcel writes it back.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

public class GetUserActionsResponse extends AppRestResult {

    public static final Creator<GetUserActionsResponse> CREATOR = new Creator<GetUserActionsResponse>() {
        @Override
        public GetUserActionsResponse createFromParcel(Parcel in) {
            return new GetUserActionsResponse(in);
        }

        @Override
        public GetUserActionsResponse[] newArray(int size) {
            return new GetUserActionsResponse[size];
        }
    };

    /**
     * Nothing follows super(in), because no subclass data is written.
     */
    public GetUserActionsResponse(Parcel in) {
        super(in);
    }
}
