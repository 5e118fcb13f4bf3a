/*
 * Carries the reply to the marketing-push query. It declares no fields of its own, so reading and
 * writing a Parcel goes entirely through AppRestResult's constructor and its inherited
 * writeToParcel.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

public class GetMarketingPushResponse extends AppRestResult {

    public static final Creator<GetMarketingPushResponse> CREATOR = new Creator<GetMarketingPushResponse>() {
        @Override
        public GetMarketingPushResponse createFromParcel(Parcel in) {
            return new GetMarketingPushResponse(in);
        }

        @Override
        public GetMarketingPushResponse[] newArray(int size) {
            return new GetMarketingPushResponse[size];
        }
    };

    /**
     * There is nothing to read after super(in), because no subclass data is ever written.
     */
    public GetMarketingPushResponse(Parcel in) {
        super(in);
    }
}
