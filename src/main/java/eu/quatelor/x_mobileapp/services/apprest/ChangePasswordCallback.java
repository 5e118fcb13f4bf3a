/*
 * Turns the change-password reply into one ChangePasswordResult on the EventBus. An error body is
 * parsed by the rest service's getErrorResult, a success reply is wrapped, and a transport failure
 * wraps the throwable.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import app.result.ChangePasswordResult;

import eu.dorrivik.service2.response.ChangePasswordResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangePasswordCallback implements Callback<ChangePasswordResponse> {
    @Override
    public void onResponse(Call<ChangePasswordResponse> call,
                           Response<ChangePasswordResponse> response) {
        ChangePasswordResult result;
        // Retrofit fills errorBody only for an unsuccessful HTTP status, so this branch separates
        // server errors from success.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService
                    .getErrorResult(ChangePasswordResult.class, response);
        } else {
            result = new ChangePasswordResult(response);
            // On success the parsed body is copied into changePassword, so subscribers get the
            // response model as well as the wrapped Response.
            result.changePassword = response.body();
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
        EventBus.getDefault().post(new ChangePasswordResult(t));
    }
}
