/*
 * Carries a GetSecurityQuestionResponse along with the base error code and message, and can be
 * parcelled. It is built from an error code and message, from a Throwable passed on with code -1,
 * or from a Parcel whose base fields precede the response.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;

public final class SecurityQuestionResult extends AppRestBaseResult {

    public GetSecurityQuestionResponse securityQuestion;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(securityQuestion, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SecurityQuestionResult> CREATOR = new Parcelable.Creator<SecurityQuestionResult>() {
        public SecurityQuestionResult createFromParcel(Parcel in) {
            return new SecurityQuestionResult(in);
        }

        public SecurityQuestionResult[] newArray(int size) {
            return new SecurityQuestionResult[size];
        }
    };

    public SecurityQuestionResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public SecurityQuestionResult(Parcel in) {
        super(in);
        // Uses the response class's class loader so the concrete type recorded by writeParcelable
        // can be found; a null written response reads back as null.
        securityQuestion = in.readParcelable(GetSecurityQuestionResponse.class.getClassLoader());
    }

    public SecurityQuestionResult(Throwable error) {
        super(-1, error);
    }
}
