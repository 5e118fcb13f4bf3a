/*
 * Saves contact lists through the contact service after numbering each contact's sort value by its
 * position. The ServerResult from the event bus goes to handleResult.
 */
package app.request;

import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import app.result.ServerResult;

import java.util.ArrayList;

public final class ContactListSaveRequest extends BaseRequest<ServerResult> {
    public final ArrayList<ContactsList> contactLists;

    public ContactListSaveRequest(ArrayList<ContactsList> contactLists) {
        this.contactLists = contactLists;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        for (ContactsList contactsList : this.contactLists) {
            // Numbering restarts at 0 for each list, so lists of 3 and 2 contacts get 0,1,2 and
            // 0,1. The passed contact objects are changed in place.
            int sort = 0;
            for (ContactListContact contactListContact : contactsList.getContactList()) {
                contactListContact.setSort(sort++);
            }
        }
        // prepare task and start it
        ContactIntentService.startSaveContacts(requestManager.context, this.contactLists);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(ServerResult result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }
}
