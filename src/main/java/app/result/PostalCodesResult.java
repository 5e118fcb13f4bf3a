/*
 * Holds a list of PostalCode entries with the base error fields. The list is parcelled as a typed
 * list after those fields and rebuilt through PostalCode.CREATOR.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.PostalCode;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

public final class PostalCodesResult extends AppRestBaseResult {

    public PostalCodesResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public PostalCodesResult(Parcel in) {
        super(in);
        // Overwrites the initial empty list; a parcel holding two postal codes yields a new
        // ArrayList of two.
        postalCodes = in.createTypedArrayList(PostalCode.CREATOR);
    }

    public PostalCodesResult(Throwable error) {
        super(-1, error);
    }

    /**
     * Empty by default, so error results built without a parcel still expose a list.
     */
    public List<PostalCode> postalCodes = new ArrayList<>();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(postalCodes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PostalCodesResult> CREATOR = new Parcelable.Creator<PostalCodesResult>() {
        public PostalCodesResult createFromParcel(Parcel in) {
            return new PostalCodesResult(in);
        }

        public PostalCodesResult[] newArray(int size) {
            return new PostalCodesResult[size];
        }
    };
}
