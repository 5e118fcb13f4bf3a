package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.Contants;

/** The signed-in user's own members of one type; answered like the object's members. */
public final class ContactMembersAuthTypeCallback extends ContactMembersGetCallback {
    public ContactMembersAuthTypeCallback(Contants.CONTACT_TYPE type) {
        super(type);
    }
}
