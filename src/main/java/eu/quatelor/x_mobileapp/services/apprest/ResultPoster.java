package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a call's outcome on the bus as a result of the given type, made with its (int, String)
 * or (Throwable) constructor; a 2xx body is handed to the filler first.
 */
public final class ResultPoster<T, R extends AppRestBaseResult> implements Callback<T> {

    public interface Filler<T, R> {
        void fill(R result, T body);
    }

    public final Class<R> type;
    public final Filler<T, R> filler;

    public ResultPoster(Class<R> type, Filler<T, R> filler) {
        this.type = type;
        this.filler = filler;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        R result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(type, response);
        } else {
            result = make(new Object[]{response.code(), response.message()}, int.class, String.class);
            filler.fill(result, response.body());
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        EventBus.getDefault().post(make(new Object[]{t}, Throwable.class));
    }

    /** Posts the failure of a call that could not be made. */
    public void fail(Throwable t) {
        onFailure(null, t);
    }

    private R make(Object[] args, Class<?>... types) {
        try {
            return type.getConstructor(types).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
