/*
 * Posts a SetSecurityQuestionResult on the default EventBus. The reply body is ignored; the result
 * is parsed from the error body, holds the success code and message, or holds the throwable.
 */
package callbacks;

import app.result.SetSecurityQuestionResult;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SecurityQuestionSetCallback implements Callback<AppRestResult> {
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        EventBus.getDefault().post(response.errorBody() != null
                ? XmobileApplication.restService.getErrorResult(SetSecurityQuestionResult.class, response)
                : new SetSecurityQuestionResult(response.code(), response.message()));
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        EventBus.getDefault().post(new SetSecurityQuestionResult(t));
    }
}
