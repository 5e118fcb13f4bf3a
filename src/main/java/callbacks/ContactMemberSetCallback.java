/*
 * Posts a RequestResult on the default EventBus after a contact member update. The reply body is
 * never read; only the status, or a result parsed from the error body, is posted, and a transport
 * failure gives a throwable result.
 */
package callbacks;

import app.result.RequestResult;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContactMemberSetCallback implements Callback<AppRestResult> {
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        RequestResult result = response.errorBody() != null
                ? XmobileApplication.restService.getErrorResult(RequestResult.class, response)
                : new RequestResult(response.code(), response.message());
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        // The throwable result carries code -1.
        EventBus.getDefault().post(new RequestResult(t));
    }
}
