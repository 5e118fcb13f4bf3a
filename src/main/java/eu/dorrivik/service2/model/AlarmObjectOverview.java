/*
 * Wraps the list of open alarms returned for an object. Gson parses it from the Alarms key, and it
 * is parcelled as a typed list whose elements are rebuilt through AlarmObjectAlarms.CREATOR.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlarmObjectOverview implements Parcelable {

    public static final Parcelable.Creator<AlarmObjectOverview> CREATOR = new Parcelable.Creator<AlarmObjectOverview>() {
        @Override
        public AlarmObjectOverview createFromParcel(final Parcel in) {
            return new AlarmObjectOverview(in);
        }

        @Override
        public AlarmObjectOverview[] newArray(final int size) {
            return new AlarmObjectOverview[size];
        }
    };

    @SerializedName("Alarms")
    private List<AlarmObjectAlarms> mAlarms;

    public AlarmObjectOverview() {
    }

    public AlarmObjectOverview(final Parcel in) {
        mAlarms = in.createTypedArrayList(AlarmObjectAlarms.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(mAlarms);
    }

    public List<AlarmObjectAlarms> getAlarms() {
        return mAlarms;
    }

    /** The number of alarms, 0 without a list. */
    public int getAlarmCount() {
        // Guards against a response without an Alarms key, where Gson leaves the field null. A
        // null list gives 0; a list of three alarms gives 3.
        return mAlarms == null ? 0 : mAlarms.size();
    }
}
