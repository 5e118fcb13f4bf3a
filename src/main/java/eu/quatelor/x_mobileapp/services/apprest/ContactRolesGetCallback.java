/*
 * Receives the reply to the contact-roles call and posts a GenericResult on the EventBus. The
 * result carries the server error, the status code and message, or the throwable.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import app.result.GenericResult;

import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Posts the outcome of the roles call; no screen reads the roles themselves. */
public final class ContactRolesGetCallback implements Callback<List<String>> {
    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
        // A 2xx reply posts only its code and message, because the role list in the body is
        // dropped.
        GenericResult result = response.errorBody() != null
                ? XmobileApplication.restService.getErrorResult(GenericResult.class, response)
                : new GenericResult(response.code(), response.message());
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<List<String>> call, Throwable t) {
        // A failed call is posted through the GenericResult Throwable constructor.
        EventBus.getDefault().post(new GenericResult(t));
    }
}
