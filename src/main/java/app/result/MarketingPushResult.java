/*
 * Wraps a GetMarketingPushResponse with the base error fields so the outcome of a marketing push
 * request can pass through an Android Parcel. It can be built from a Throwable, from an error code
 * and message, or from a Parcel.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetMarketingPushResponse;

public final class MarketingPushResult extends AppRestBaseResult {

    public MarketingPushResult(Throwable error) {
        super(-1, error);
    }

    public MarketingPushResult(Parcel in) {
        super(in);
        // Read at the same position where writeToParcel writes it, right after the base fields.
        marketingPush = in.readParcelable(GetMarketingPushResponse.class.getClassLoader());
    }

    public GetMarketingPushResponse marketingPush;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(marketingPush, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MarketingPushResult> CREATOR = new Parcelable.Creator<MarketingPushResult>() {
        public MarketingPushResult createFromParcel(Parcel in) {
            return new MarketingPushResult(in);
        }

        public MarketingPushResult[] newArray(int size) {
            return new MarketingPushResult[size];
        }
    };

    /**
     * Unlike the Throwable constructor, this passes on the caller's code instead of -1.
     */
    public MarketingPushResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
