/*
 * Body setting a security question and its answer, sent as JSON under Question and Answer through
 * two setters.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

public class SetSecurityQuestionRequest {

    @SerializedName("Question")
    private String question;

    @SerializedName("Answer")
    private String answer;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
