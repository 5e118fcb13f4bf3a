/*
 * Holds the result of a change-password call, built from a Retrofit Response or a Throwable. The
 * parsed ChangePasswordResponse is kept in its own field so the whole object can pass through a
 * Parcel.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.ChangePasswordResponse;

import retrofit2.Response;

public final class ChangePasswordResult extends AppRestBaseResult {

    public ChangePasswordResult(Response response) {
        super(response);
    }

    public ChangePasswordResult(Throwable error) {
        super(-1, error);
    }
    public ChangePasswordResult(Parcel in) {
        super(in);
        // Read after the base fields because writeToParcel writes it after them.
        changePassword = in.readParcelable(ChangePasswordResponse.class.getClassLoader());
    }

    /**
     * Null after this class's Response and Throwable constructors, which never assign it.
     */
    public ChangePasswordResponse changePassword;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(changePassword, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChangePasswordResult> CREATOR = new Parcelable.Creator<ChangePasswordResult>() {
        public ChangePasswordResult createFromParcel(Parcel in) {
            return new ChangePasswordResult(in);
        }

        public ChangePasswordResult[] newArray(int size) {
            return new ChangePasswordResult[size];
        }
    };
}
