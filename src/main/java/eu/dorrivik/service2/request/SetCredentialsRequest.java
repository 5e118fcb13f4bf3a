/*
 * Body that sends a credential type, a list of Credential objects and a captcha as JSON.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.response.Credential;

import java.util.List;

public class SetCredentialsRequest {

    @SerializedName("Type")
    private String type;

    @SerializedName("Credentials")
    private List<Credential> credentials;

    @SerializedName("Captcha")
    private String captcha;

    public void setType(String type) {
        this.type = type;
    }

    public void setCredentials(List<Credential> credentials) {
        // The list is stored as passed, not copied, so later changes to it appear in what Gson
        // serializes.
        this.credentials = credentials;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
