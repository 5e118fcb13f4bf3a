/*
 * Body with a single Type string, set through setType and sent as JSON.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

public class ResetCredentialsRequest {

    @SerializedName("Type")
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
