/*
 * Posts one SecurityInfoResult on the default EventBus per request. It is parsed from the error
 * body on an HTTP error, carries the reply body with the HTTP code and message on success, or
 * holds the throwable under code -1 on failure.
 */
package callbacks;

import app.result.SecurityInfoResult;

import eu.dorrivik.service2.response.GetSecurityInfoResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SecurityInfoGetCallback implements Callback<GetSecurityInfoResponse> {
    @Override
    public void onResponse(Call<GetSecurityInfoResponse> call, Response<GetSecurityInfoResponse> response) {
        SecurityInfoResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(SecurityInfoResult.class, response);
        } else {
            result = new SecurityInfoResult(response.code(), response.message());
            result.securityInfo = response.body();
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<GetSecurityInfoResponse> call, Throwable t) {
        EventBus.getDefault().post(new SecurityInfoResult(t));
    }
}
