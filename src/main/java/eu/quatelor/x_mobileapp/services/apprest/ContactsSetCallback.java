/*
 * Posts one ServerResult per contact-list upload: decoded from the error body for a non-2xx reply,
 * else built from the status code and message, or wrapping the throwable on failure.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import app.result.ServerResult;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContactsSetCallback implements Callback<AppRestResult> {

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        ServerResult result;

        // Retrofit sets errorBody only for non-2xx replies; the success body is never read.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ServerResult.class, response);
        } else {
            result = new ServerResult(response.code(), response.message());
        }

        EventBus.getDefault().post(result);
    }

    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable t) {
        EventBus.getDefault().post(new ServerResult(t));
    }
}
