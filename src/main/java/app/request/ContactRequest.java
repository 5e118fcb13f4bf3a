package app.request;

import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import app.result.HolidayListResult;

/**
 * Fetches holiday info for one contact id; navigate does nothing after success.
 */
public final class ContactRequest extends BaseRequest<HolidayListResult> {
    public final String contactId;

    public ContactRequest(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        ContactIntentService.startGetHolidayInfo(requestManager.context, this.contactId);
    }

    @Override
    public final void navigate() {
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(HolidayListResult result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }
}
