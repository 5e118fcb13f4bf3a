/*
 * Carries push notifications as a list next to the base result's error fields, so the outcome of a
 * fetch can cross an Android Parcel. In the stream the list follows the base fields, and it is
 * rebuilt via PushNotification.CREATOR.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.PushNotification;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

public final class PushNotificationsResult extends AppRestBaseResult {

    public PushNotificationsResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public PushNotificationsResult(Parcel in) {
        super(in);
        // If null was written for the list, this returns null and replaces the empty default.
        pushNotifications = in.createTypedArrayList(PushNotification.CREATOR);
    }

    public PushNotificationsResult(Throwable error) {
        super(-1, error);
    }

    /**
     * Non-null after the error-code and Throwable constructors.
     */
    public List<PushNotification> pushNotifications = new ArrayList<>();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(pushNotifications);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PushNotificationsResult> CREATOR = new Parcelable.Creator<PushNotificationsResult>() {
        public PushNotificationsResult createFromParcel(Parcel in) {
            return new PushNotificationsResult(in);
        }

        public PushNotificationsResult[] newArray(int size) {
            return new PushNotificationsResult[size];
        }
    };
}
