/*
 * The call returns no body, so only its status is posted. That is an ErrorResult parsed from the
 * error body, built from the success code and message, or made from the throwable.
 */
package callbacks;

import app.result.ErrorResult;

import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Posts the reset's ErrorResult, which BaseActivity.onResult shows. */
public final class ResetCredentialsCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        EventBus.getDefault().post(response.errorBody() != null
                ? XmobileApplication.restService.getErrorResult(ErrorResult.class, response)
                : new ErrorResult(response.code(), response.message()));
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new ErrorResult(t));
    }
}
