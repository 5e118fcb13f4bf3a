/*
 * Holds the object's log texts after the inherited AppRestResult status. Gson fills them from
 * "LogTexts". Parcelling writes the superclass fields first and the list second, and reads them
 * back in the same order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectLogTextVO;

import java.util.ArrayList;
import java.util.List;

public class GetObjectTextsResponse extends AppRestResult {

    public static final Creator<GetObjectTextsResponse> CREATOR = new Creator<GetObjectTextsResponse>() {
        @Override
        public GetObjectTextsResponse createFromParcel(Parcel in) {
            return new GetObjectTextsResponse(in);
        }

        @Override
        public GetObjectTextsResponse[] newArray(int size) {
            return new GetObjectTextsResponse[size];
        }
    };

    @SerializedName("LogTexts")
    private List<ObjectLogTextVO> logTexts = new ArrayList<>();

    public GetObjectTextsResponse(Parcel in) {
        super(in);
        // The field initializer has already run once super(in) returns, so logTexts is a fresh
        // empty list here, and readList appends the parcelled items to it.
        in.readList(logTexts, ObjectLogTextVO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList is paired with readList in the constructor and is written after the superclass
        // fields, in the same order they are read.
        dest.writeList(logTexts);
    }

    public List<ObjectLogTextVO> getLogTexts() {
        return logTexts;
    }
}
