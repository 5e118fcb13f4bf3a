/*
 * Retrofit callback for the logout call. Any server answer, success or error, marks the
 * application signed out and posts a RawResponseResult. A network failure posts only the failure
 * and leaves the signed-in flag unchanged.
 */
package handlers;

import android.content.Context;

import app.result.RawResponseResult;

import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Once the server has answered the app counts as signed out. */
public final class LogoutCallback implements Callback<Void> {
    private final Context context;

    public LogoutCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        ((XmobileApplication) context.getApplicationContext()).signedIn = false;
        // The rest service parses an error body into the result; otherwise the raw response is
        // wrapped as it is.
        EventBus.getDefault().post(response.errorBody() != null
                ? XmobileApplication.restService.getErrorResult(RawResponseResult.class, response)
                : new RawResponseResult(response));
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new RawResponseResult(t));
    }
}
