/*
 * Account deletion body, serialized by Gson as Password and Captcha after the two setters fill it.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountRequest {

    @SerializedName("Password")
    private String password;

    @SerializedName("Captcha")
    private String captcha;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
