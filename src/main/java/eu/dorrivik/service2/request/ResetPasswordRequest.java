/*
 * Password reset body carrying only Email and Captcha, filled by the two setters.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

    @SerializedName("Email")
    private String email;

    @SerializedName("Captcha")
    private String captcha;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
