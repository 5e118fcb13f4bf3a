/*
 * Body for inviting a contact member to an object, serialized by Gson under each field's key. It
 * names the object by auth type, auth ref and reference, and the contact by id, type, name and
 * email. It also carries the sender's name, the client's name and address details, and a comment.
 * There are only setters, and any field left unset stays null.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class InviteObjectContactMemberRequest {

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

    @SerializedName("ContactName")
    private String contactName;

    @SerializedName("ContactEmail")
    private String contactEmail;

    @SerializedName("FromName")
    private String fromName;

    @SerializedName("ClientName")
    private String clientName;

    @SerializedName("ClientAddress")
    private String clientAddress;

    @SerializedName("ClientCity")
    private String clientCity;

    /**
     * The zip code is a String, so leading zeros are kept as typed.
     */
    @SerializedName("ClientZipCode")
    private String clientZipCode;

    @SerializedName("Comment")
    private String comment;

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

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public void setClientCity(String clientCity) {
        this.clientCity = clientCity;
    }

    public void setClientZipCode(String clientZipCode) {
        this.clientZipCode = clientZipCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
