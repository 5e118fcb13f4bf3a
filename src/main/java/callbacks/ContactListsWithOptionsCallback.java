/*
 * Builds a ContactListsResult from the error body, the successful body, or the failure's
 * throwable, and posts it on the default EventBus. The contacts are cached only on a successful
 * reply.
 */
package callbacks;

import android.content.Context;

import app.result.ContactListsResult;

import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.ContactMemberStore;

/** Posts the object's contacts with their phones; they are also kept in ContactMemberStore. */
public final class ContactListsWithOptionsCallback implements Callback<GetObjectContactListsWithOptionsResponse> {

    /**
     * The context is neither stored nor used.
     */
    public ContactListsWithOptionsCallback(Context context) {
    }

    @Override
    public void onResponse(Call<GetObjectContactListsWithOptionsResponse> call, Response<GetObjectContactListsWithOptionsResponse> response) {
        ContactListsResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ContactListsResult.class, response);
        } else {
            result = new ContactListsResult(response.code(), response.message());
            result.contactLists = response.body();
            // Runs before the post, so the store is filled before subscribers are told; error
            // replies and failures leave the store as it was.
            ContactMemberStore.putAll(result.contactLists.getContacts());
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<GetObjectContactListsWithOptionsResponse> call, Throwable t) {
        EventBus.getDefault().post(new ContactListsResult(t));
    }
}
