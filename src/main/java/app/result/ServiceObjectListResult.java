/*
 * Stores a list of ServiceObject items with the base error fields and parcels them as a typed list
 * after those fields. Each item is rebuilt with ServiceObject.CREATOR.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

public final class ServiceObjectListResult extends AppRestBaseResult {

    public static final Parcelable.Creator<ServiceObjectListResult> CREATOR = new Parcelable.Creator<ServiceObjectListResult>() {
        public ServiceObjectListResult createFromParcel(Parcel in) {
            return new ServiceObjectListResult(in);
        }

        public ServiceObjectListResult[] newArray(int size) {
            return new ServiceObjectListResult[size];
        }
    };
    /**
     * Starts as an empty ArrayList; only the Parcel constructor replaces it.
     */
    public List<ServiceObject> serviceObjects = new ArrayList<>();

    public ServiceObjectListResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public ServiceObjectListResult(Parcel in) {
        super(in);
        serviceObjects = in.createTypedArrayList(ServiceObject.CREATOR);
    }

    public ServiceObjectListResult(Throwable error) {
        super(-1, error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the count and then each item, so three objects read back as a list of three in
        // the same order.
        dest.writeTypedList(serviceObjects);
    }
}
