/*
 * Holds a security question and its answer after the inherited AppRestResult status. Gson fills
 * them from "Question" and "Answer". Across a Parcel they follow the superclass fields, question
 * before answer, and the constructor and writeToParcel must keep that same order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class GetSecurityQuestionResponse extends AppRestResult {

    public static final Creator<GetSecurityQuestionResponse> CREATOR = new Creator<GetSecurityQuestionResponse>() {
        @Override
        public GetSecurityQuestionResponse createFromParcel(Parcel in) {
            return new GetSecurityQuestionResponse(in);
        }

        @Override
        public GetSecurityQuestionResponse[] newArray(int size) {
            return new GetSecurityQuestionResponse[size];
        }
    };

    @SerializedName("Question")
    private String question;

    @SerializedName("Answer")
    private String answer;

    public GetSecurityQuestionResponse(Parcel in) {
        super(in);
        question = in.readString();
        // The answer is the second string written, so swapping these two reads would exchange
        // question and answer.
        answer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first, then question, then answer, matching the constructor's
        // reads one for one.
        super.writeToParcel(dest, flags);
        dest.writeString(question);
        dest.writeString(answer);
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
