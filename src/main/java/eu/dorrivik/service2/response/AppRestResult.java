package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the server's replies: its own result code ("0" is success), a text for the user and a
 * not-OK flag. The responses extend it; Parcel order: result code, result text, not-OK flag.
 */
public class AppRestResult implements Parcelable {

    public static final Creator<AppRestResult> CREATOR = new Creator<AppRestResult>() {
        @Override
        public AppRestResult createFromParcel(Parcel in) {
            return new AppRestResult(in);
        }

        @Override
        public AppRestResult[] newArray(int size) {
            return new AppRestResult[size];
        }
    };

    @SerializedName("ResultCode")
    private String resultCode;

    @SerializedName("ResultText")
    private String resultText;

    @SerializedName("IsNOK")
    private boolean isNOK;

    public AppRestResult() {
    }

    public AppRestResult(Parcel in) {
        resultCode = in.readString();
        resultText = in.readString();
        isNOK = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultCode);
        dest.writeString(resultText);
        dest.writeInt(isNOK ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public boolean getIsNOK() {
        return isNOK;
    }
}
