/*
 * Posts one CheckCredentialsResult on the default EventBus for each credential check. It is parsed
 * from the error body on an HTTP error, carries the reply body on success, and is built from the
 * throwable with code -1 when the call fails.
 */
package callbacks;

import app.result.CheckCredentialsResult;

import eu.dorrivik.service2.response.CheckCredentialsResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckCredentialsCallback implements Callback<CheckCredentialsResponse> {
    @Override
    public void onResponse(Call<CheckCredentialsResponse> call, Response<CheckCredentialsResponse> response) {
        CheckCredentialsResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(CheckCredentialsResult.class, response);
        } else {
            // A success keeps the HTTP code and message; the parsed body is attached below.
            result = new CheckCredentialsResult(response.code(), response.message());
            result.checkCredentials = response.body();
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<CheckCredentialsResponse> call, Throwable t) {
        EventBus.getDefault().post(new CheckCredentialsResult(t));
    }
}
