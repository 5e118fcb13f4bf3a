/*
 * Wraps a GetUserActionsResponse together with the base error fields so the outcome of a
 * user-actions request can travel in an Android Parcel. The base fields are written and read
 * first, followed by the response.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetUserActionsResponse;

public final class UserActionsResult extends AppRestBaseResult {

    public UserActionsResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public UserActionsResult(Parcel in) {
        super(in);
        // Must follow super(in), since the base class reads the start of the parcel.
        userActions = in.readParcelable(GetUserActionsResponse.class.getClassLoader());
    }

    public UserActionsResult(Throwable error) {
        // Any Throwable is passed on with code -1 and leaves userActions null.
        super(-1, error);
    }

    public GetUserActionsResponse userActions;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(userActions, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserActionsResult> CREATOR = new Parcelable.Creator<UserActionsResult>() {
        public UserActionsResult createFromParcel(Parcel in) {
            return new UserActionsResult(in);
        }

        public UserActionsResult[] newArray(int size) {
            return new UserActionsResult[size];
        }
    };
}
