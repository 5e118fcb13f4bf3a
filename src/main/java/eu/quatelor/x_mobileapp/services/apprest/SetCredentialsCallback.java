package eu.quatelor.x_mobileapp.services.apprest;

import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ErrorDetailResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply has no body, so success carries only the status code and message. Any exception while
 * parsing an error body is caught and wrapped, so a result always reaches the EventBus.
 */
public final class SetCredentialsCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        ErrorDetailResult result;
        if (response.errorBody() != null) {
            try {
                result = XmobileApplication.restService.getErrorResult(ErrorDetailResult.class,
                        response);
            } catch (Exception e) {
                result = new ErrorDetailResult(e);
            }
        } else {
            result = new ErrorDetailResult(response.code(), response.message());
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new ErrorDetailResult(t));
    }
}
