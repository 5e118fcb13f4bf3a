/*
 * Sends a contact's holiday list to the contact service to be stored. The SetHolidayInfoResult
 * that arrives on the event bus goes to handleResult. attach registers the request on the bus
 * before it queues the intent, so attach must run before any result can be handled.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import app.result.SetHolidayInfoResult;

import java.util.ArrayList;

public final class HolidayInfoRequest extends BaseRequest<SetHolidayInfoResult> {
    public final ArrayList<HolidayInfo> holidays;
    public final String contactId;

    public HolidayInfoRequest(String contactId, ArrayList<HolidayInfo> holidays) {
        this.contactId = contactId;
        this.holidays = holidays;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        Context context = requestManager.context;
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction("nl.dorrivik.dorrivik.service.action.SET_HOLIDAY_INFO");
        // The holidays go as a parcelable array list extra, and the contact id goes as a plain
        // string extra.
        intent.putParcelableArrayListExtra("nl.dorrivik.dorrivik.service.params.HOLIDAY_INFO", this.holidays);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_CONTACT_ID", this.contactId);
        ContactIntentService.enqueueIntent(context, intent);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onResult(SetHolidayInfoResult result) {
        // build this.result object from Request construction and response
        this.result = result;
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }
}
