/*
 * Result of a delete-account call, built from a Retrofit Response or a Throwable and parcelable
 * along with its DeleteAccountResponse. The base fields go first in the parcel and the response
 * follows.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.DeleteAccountResponse;

import retrofit2.Response;

public final class DeleteAccountResult extends AppRestBaseResult {

    public DeleteAccountResult(Response response) {
        super(response);
    }

    public DeleteAccountResult(Throwable error) {
        super(-1, error);
    }

    public DeleteAccountResult(Parcel in) {
        super(in);

        // Must come after super(in) because the base class consumes the leading part of the
        // parcel.
        deleteAccount = in.readParcelable(DeleteAccountResponse.class.getClassLoader());
    }

    /**
     * Left null by the Response and Throwable constructors here.
     */
    public DeleteAccountResponse deleteAccount;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(deleteAccount, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DeleteAccountResult> CREATOR = new Parcelable.Creator<DeleteAccountResult>() {
        public DeleteAccountResult createFromParcel(Parcel in) {
            return new DeleteAccountResult(in);
        }

        public DeleteAccountResult[] newArray(int size) {
            return new DeleteAccountResult[size];
        }
    };
}
