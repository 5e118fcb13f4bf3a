/*
 * Password change body, serialized by Gson as OldPassword, NewPassword and Captcha; callers fill
 * it through the setters.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("OldPassword")
    private String oldPassword;

    @SerializedName("NewPassword")
    private String newPassword;

    @SerializedName("Captcha")
    private String captcha;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
