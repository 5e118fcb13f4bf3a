/*
 * Turns the reset-password reply into one ResetPasswordResult on the EventBus. With no body,
 * success keeps only the status code and message. An error reply goes through getErrorResult, and
 * a transport failure wraps the throwable.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ResetPasswordResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResetPasswordCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        ResetPasswordResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ResetPasswordResult.class, response);
        } else {
            result = new ResetPasswordResult(response.code(), response.message());
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new ResetPasswordResult(t));
    }
}
