/*
 * Posts one SecurityQuestionResult on the default EventBus per request. It is parsed from the
 * error body on an HTTP error, carries the reply body with the HTTP code and message on success,
 * or holds the throwable under code -1 when the call fails.
 */
package callbacks;

import app.result.SecurityQuestionResult;

import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SecurityQuestionGetCallback implements Callback<GetSecurityQuestionResponse> {
    @Override
    public void onResponse(Call<GetSecurityQuestionResponse> call, Response<GetSecurityQuestionResponse> response) {
        SecurityQuestionResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(SecurityQuestionResult.class, response);
        } else {
            result = new SecurityQuestionResult(response.code(), response.message());
            result.securityQuestion = response.body();
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<GetSecurityQuestionResponse> call, Throwable t) {
        EventBus.getDefault().post(new SecurityQuestionResult(t));
    }
}
