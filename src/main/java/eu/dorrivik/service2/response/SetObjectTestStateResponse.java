/*
 * Carries the reply to the call that puts an object into test. It has no fields of its own, so
 * parcelling is entirely AppRestResult's, through CREATOR, this constructor and the inherited
 * writeToParcel.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

public class SetObjectTestStateResponse extends AppRestResult {

    public static final Creator<SetObjectTestStateResponse> CREATOR = new Creator<SetObjectTestStateResponse>() {
        @Override
        public SetObjectTestStateResponse createFromParcel(Parcel in) {
            return new SetObjectTestStateResponse(in);
        }

        @Override
        public SetObjectTestStateResponse[] newArray(int size) {
            return new SetObjectTestStateResponse[size];
        }
    };

    /**
     * Reads only the superclass fields that the inherited writeToParcel wrote.
     */
    public SetObjectTestStateResponse(Parcel in) {
        super(in);
    }
}
