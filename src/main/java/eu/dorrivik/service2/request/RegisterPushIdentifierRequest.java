/*
 * Push registration body, sent as JSON under AppType and PushIdentifier, with both values set
 * through setters.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

public class RegisterPushIdentifierRequest {

    @SerializedName("AppType")
    private String appType;

    @SerializedName("PushIdentifier")
    private String pushIdentifier;

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setPushIdentifier(String pushIdentifier) {
        this.pushIdentifier = pushIdentifier;
    }
}
