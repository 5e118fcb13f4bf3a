/*
 * Wraps a single holidays request so that the posted HolidayListResult, whatever the outcome,
 * names the contact it belongs to.
 */
package callbacks;

import android.content.Context;

import app.result.HolidayListResult;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Posts one contact's holidays; the result's note is the contact's id. */
public final class HolidayInfosGetCallback implements Callback<List<HolidayInfo>> {
    /**
     * Copied into every posted result, error or not, so subscribers can tell which contact a reply
     * is for.
     */
    public final String contactId;

    /**
     * The context is not used.
     */
    public HolidayInfosGetCallback(Context context, String contactId) {
        this.contactId = contactId;
    }

    @Override
    public void onResponse(Call<List<HolidayInfo>> call, Response<List<HolidayInfo>> response) {
        HolidayListResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(HolidayListResult.class, response);
        } else {
            result = new HolidayListResult(response.code(), response.message());
            // Copies the reply list into a new ArrayList held by the result.
            result.holidays = new ArrayList<>(response.body());
        }
        // Set after both branches, so results parsed from an error body also carry the contact's
        // id.
        result.note = contactId;
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<List<HolidayInfo>> call, Throwable t) {
        HolidayListResult result = new HolidayListResult(t);
        // A transport failure gets the id too, along with code -1 and the throwable.
        result.note = contactId;
        EventBus.getDefault().post(result);
    }
}
