/*
 * Turns the register reply into one ParcelOnlyResult on the EventBus. The reply has no body, so
 * success keeps only the status code and message. An error reply is parsed by getErrorResult, and
 * a transport failure wraps the throwable.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ParcelOnlyResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        ParcelOnlyResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(
                    ParcelOnlyResult.class, response);
        } else {
            result = new ParcelOnlyResult(response.code(), response.message());
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new ParcelOnlyResult(t));
    }
}
