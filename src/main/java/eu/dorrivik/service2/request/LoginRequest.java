/*
 * Login body holding Email, Password, Captcha and an Info object, all filled through setters and
 * serialized by Gson.
 */
package eu.dorrivik.service2.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Info;

public class LoginRequest {

    @SerializedName("Email")
    private String email;

    @SerializedName("Password")
    private String password;

    @SerializedName("Captcha")
    private String captcha;

    @SerializedName("Info")
    private Info info;

    /** The device details travel in the Info, so the context is not kept. */
    public LoginRequest(Context context) {
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setInfo(Info info) {
        // Info is written as a nested JSON object under the key Info, and it stays null if this
        // setter is never called.
        this.info = info;
    }
}
