package eu.quatelor.x_mobileapp.services.apprest;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The push identifier's registration is not waited for: a refusal or failure is only logged.
 */
public final class PushRegisterCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.errorBody() != null) {
            Log.w("GcmRegisterService", "Push identifier refused: " + response.code());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Log.w("GcmRegisterService", "Push identifier not registered", t);
    }
}
