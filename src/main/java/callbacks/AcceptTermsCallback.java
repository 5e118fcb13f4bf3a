/*
 * Turns the accept-terms reply into one AcceptTermsResult and posts it on the default EventBus.
 * The result is parsed from the error body on an HTTP error, built with the body attached on
 * success, or made from the throwable when the call fails.
 */
package callbacks;

import app.result.AcceptTermsResult;

import eu.dorrivik.service2.response.AcceptTermsResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AcceptTermsCallback implements Callback<AcceptTermsResponse> {
    @Override
    public void onResponse(Call<AcceptTermsResponse> call, Response<AcceptTermsResponse> response) {
        AcceptTermsResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(AcceptTermsResult.class, response);
        } else {
            // The constructor takes the whole response here, not only its code and message.
            result = new AcceptTermsResult(response);
            result.acceptTerms = response.body();
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<AcceptTermsResponse> call, Throwable t) {
        EventBus.getDefault().post(new AcceptTermsResult(t));
    }
}
