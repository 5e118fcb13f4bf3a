/*
 * Posts an HttpResponseResult on the default EventBus for a password reset request. It is parsed
 * from the error body on an HTTP error, built from the whole response on success, or made from the
 * throwable when the call fails.
 */
package callbacks;

import app.result.HttpResponseResult;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The reply carries the reset captcha, which HttpResponseResult keeps. */
public final class ResetPasswordRequestCallback implements Callback<AppRestResult> {
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        EventBus.getDefault().post(response.errorBody() != null
                ? XmobileApplication.restService.getErrorResult(HttpResponseResult.class, response)
                : new HttpResponseResult(response));
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        EventBus.getDefault().post(new HttpResponseResult(t));
    }
}
