/*
 * Receives the reply to a contact-members call for one contact type. It posts a
 * ContactMembersResult carrying that type on the EventBus, either from the server's error or from
 * the successful list. Successful lists are also stored in ContactMemberStore before posting.
 * Subclasses only change which type they are built with.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.ContactMemberStore;

/** Posts the members of one contact type as a ContactMembersResult and keeps them in ContactMemberStore. */
public class ContactMembersGetCallback implements Callback<List<ContactMember>> {
    /**
     * Copied into every posted result so that subscribers waiting for several types can tell the
     * replies apart.
     */
    public final Contants.CONTACT_TYPE type;

    public ContactMembersGetCallback(Contants.CONTACT_TYPE type) {
        this.type = type;
    }

    @Override
    public void onResponse(Call<List<ContactMember>> call, Response<List<ContactMember>> response) {
        ContactIntentService.ContactMembersResult result;
        // An error body means a non-2xx reply. The REST service builds the result from the
        // server's error.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ContactIntentService.ContactMembersResult.class, response);
        } else {
            result = new ContactIntentService.ContactMembersResult(response.code(), response.message());
            result.contacts = response.body();
            // The store is updated only on success. Error replies and failures leave the members
            // stored earlier in place.
            ContactMemberStore.putAll(result.contacts);
        }
        // Set after either branch, because the error result from getErrorResult does not know the
        // type.
        result.contactType = type;
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<List<ContactMember>> call, Throwable t) {
        // A network or conversion failure still posts a result tagged with the type, so no
        // subscriber waits forever.
        ContactIntentService.ContactMembersResult result = new ContactIntentService.ContactMembersResult(t);
        result.contactType = type;
        EventBus.getDefault().post(result);
    }
}
