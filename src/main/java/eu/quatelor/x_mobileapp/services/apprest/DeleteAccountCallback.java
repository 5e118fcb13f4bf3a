/*
 * Posts exactly one DeleteAccountResult per call outcome. For an unsuccessful status the rest
 * service's getErrorResult builds it from the error reply. A success wraps the Response and copies
 * its parsed body into deleteAccount, and a transport failure wraps the throwable.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.DeleteAccountResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.DeleteAccountResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is handling the response from the delete account method
 */
public final class DeleteAccountCallback implements Callback<DeleteAccountResponse> {
    @Override
    public void onResponse(Call<DeleteAccountResponse> call, Response<DeleteAccountResponse> response) {
        DeleteAccountResult result;
        // Retrofit sets errorBody only when the HTTP status is not a success, so a non-null value
        // selects the error path.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(DeleteAccountResult.class,
                    response);
        } else {
            result = new DeleteAccountResult(response);
            result.deleteAccount = response.body();
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<DeleteAccountResponse> call, Throwable t) {
        EventBus.getDefault().post(new DeleteAccountResult(t));
    }
}
