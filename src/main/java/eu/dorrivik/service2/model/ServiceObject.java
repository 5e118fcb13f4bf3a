package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of alarm objects.
 */
public class ServiceObject implements Parcelable {

    public static final Parcelable.Creator<ServiceObject> CREATOR = new Parcelable.Creator<ServiceObject>() {
        @Override
        public ServiceObject createFromParcel(final Parcel in) {
            return new ServiceObject(in);
        }

        @Override
        public ServiceObject[] newArray(final int size) {
            return new ServiceObject[size];
        }
    };

    @SerializedName("AlarmObjects")
    private List<AlarmObjectDetails> mAlarmObjects;

    public ServiceObject() {
    }

    public ServiceObject(final Parcel in) {
        mAlarmObjects = in.createTypedArrayList(AlarmObjectDetails.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(mAlarmObjects);
    }

    public List<AlarmObjectDetails> getAlarmObjects() {
        return mAlarmObjects;
    }
}
