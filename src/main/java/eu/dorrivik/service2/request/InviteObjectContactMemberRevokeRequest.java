/*
 * Body that revokes a contact member's invitation, with the same object keys AuthType, AuthRef and
 * Reference and contact keys ContactId and ContactType as the invite, but no name, address or
 * comment.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class InviteObjectContactMemberRevokeRequest {

    @SerializedName("AuthType")
    private String authType;

    @SerializedName("AuthRef")
    private String authRef;

    @SerializedName("Reference")
    private String reference;

    @SerializedName("ContactId")
    private String contactId;

    @SerializedName("ContactType")
    private Contants.CONTACT_TYPE contactType;

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthRef(String authRef) {
        this.authRef = authRef;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContactType(Contants.CONTACT_TYPE contactType) {
        this.contactType = contactType;
    }
}
