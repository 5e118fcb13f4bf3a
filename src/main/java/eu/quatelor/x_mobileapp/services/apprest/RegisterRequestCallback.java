/*
 * Turns the reply to the register-request call into one AppRestResponseResult on the EventBus. A
 * success wraps the whole Response, an error reply is parsed by the rest service's getErrorResult,
 * and a transport failure wraps the throwable.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.AppRestResponseResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterRequestCallback implements Callback<AppRestResult> {
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        AppRestResponseResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(
                    AppRestResponseResult.class, response);
        } else {
            result = new AppRestResponseResult(response);
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        EventBus.getDefault().post(new AppRestResponseResult(t));
    }
}
