/*
 * Holds a GetSecurityInfoResponse with the base error fields so the result of a security info
 * request can be passed through an Android Parcel. writeToParcel puts the base fields first and
 * the response after them, and the Parcel constructor reads them in that order.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetSecurityInfoResponse;

public final class SecurityInfoResult extends AppRestBaseResult {

    /**
     * Null unless it is read from a Parcel or set by the caller.
     */
    public GetSecurityInfoResponse securityInfo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(securityInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SecurityInfoResult> CREATOR = new Parcelable.Creator<SecurityInfoResult>() {
        public SecurityInfoResult createFromParcel(Parcel in) {
            return new SecurityInfoResult(in);
        }

        public SecurityInfoResult[] newArray(int size) {
            return new SecurityInfoResult[size];
        }
    };

    public SecurityInfoResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public SecurityInfoResult(Parcel in) {
        super(in);
        securityInfo = in.readParcelable(GetSecurityInfoResponse.class.getClassLoader());
    }

    public SecurityInfoResult(Throwable error) {
        super(-1, error);
    }
}
