/*
 * Body that sends a list of ContactsList entries for an object named by AuthType, AuthRef and
 * Reference, all set through setters.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ContactsList;

import java.util.List;

public class SetObjectContactsRequest {

    @SerializedName("AuthType")
    private String authType;

    @SerializedName("AuthRef")
    private String authRef;

    @SerializedName("Reference")
    private String reference;

    @SerializedName("ContactList")
    private List<ContactsList> contactList;

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthRef(String authRef) {
        this.authRef = authRef;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setContactList(List<ContactsList> contactList) {
        // The list is stored by reference and serialized as a JSON array under ContactList.
        this.contactList = contactList;
    }
}
