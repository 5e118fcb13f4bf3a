/*
 * Runs the log and schedule calls for the object in AppConfig.authConfig. Static helpers queue
 * work with this class's job id. onHandleWork picks the call from the action suffix, and run
 * executes it synchronously on the worker thread and builds the action's result type by
 * reflection. The result is then posted on the EventBus from the main thread, so subscribers
 * always receive it there whatever thread mode they use.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import org.greenrobot.eventbus.EventBus;

import app.config.AppConfig;
import app.config.AuthConfig;
import app.result.SetObjectLogResult;
import app.result.HolidayListResult;
import app.result.LogLinesResult;
import app.result.LogTextsResult;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.request.SetObjectLogRequest;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.function.BiConsumer;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs the object's log and schedule calls for the signed-in object of AppConfig.authConfig and
 * posts each outcome on the EventBus from the main thread, one result type per action.
 */
public class LogIntentService extends JobIntentService {

    /**
     * Every action and extra name below starts with this prefix.
     */
    static final String PREFIX = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.";
    static final String ACTION = PREFIX + "action.";
    /**
     * Extras are named EXTRA plus COUNT, ID, TYPE, REFERENCE, SESSION, LOG_TEXT, POSITION or TIME.
     */
    static final String EXTRA = PREFIX + "extra.EXTRA_PARAM_";

    public static void enqueue(Context context, Intent intent) {
        // JobIntentService requires this class to be queued with the same job id every time.
        enqueueWork(context, LogIntentService.class, 1090, intent);
    }

    /** The object's last count lines; with an id, those of the item of that type (a session). */
    public static void startGetLogLines(Context context, int count, String id, String type) {
        Intent intent = new Intent(context, LogIntentService.class).setAction(ACTION + "ACTION_GET_LOG_LINES");
        // id and type may be null. They are passed on as they stand, together with count.
        intent.putExtra(EXTRA + "COUNT", count).putExtra(EXTRA + "ID", id).putExtra(EXTRA + "TYPE", type);
        enqueue(context, intent);
    }

    public static void startGetSchedules(Context context) {
        enqueue(context, new Intent(context, LogIntentService.class).setAction(ACTION + "ACTION_GET_SCHEDULES"));
    }

    @Override
    protected void onHandleWork(final Intent intent) {
        final AuthConfig auth = AppConfig.authConfig;
        // Strips the prefix, so "…logintentservice.action.ACTION_GET_SCHEDULES" becomes
        // "ACTION_GET_SCHEDULES". A null action becomes "null", which matches no case, and
        // unmatched actions do nothing.
        switch (String.valueOf(intent.getAction()).replace(ACTION, "")) {
            case "ACTION_GET_LOG_LINES":
                // The call is built inside the Callable, so a null auth or alarmObjectDetails
                // throws inside run's try and is posted as a failure result. COUNT defaults to 0
                // when it is absent.
                run(LogLinesResult.class, () -> rest().GetLogLines(auth.authType, auth.authRef,
                        auth.alarmObjectDetails.getReference(), intent.getIntExtra(EXTRA + "COUNT", 0),
                        intent.getStringExtra(EXTRA + "ID"), intent.getStringExtra(EXTRA + "TYPE")),
                        (result, body) -> result.logLines = body);
                break;
            case "ACTION_GET_OBJECT_TEXTS":
                // Stores the whole GetObjectTexts reply object in the result, not just its list.
                run(LogTextsResult.class, () -> rest().GetObjectTexts(auth.authType, auth.authRef,
                        auth.alarmObjectDetails.getReference()), (result, body) -> result.response = body);
                break;
            case "ACTION_SET_OBJECT_LOG":
                // Unlike the other actions, this one takes the object reference from the REFERENCE
                // extra, not from AppConfig.
                run(SetObjectLogResult.class, () -> rest().SetObjectLog(new SetObjectLogRequest(
                        auth.authType, auth.authRef, intent.getStringExtra(EXTRA + "REFERENCE"),
                        intent.getStringExtra(EXTRA + "SESSION"), intent.getStringExtra(EXTRA + "LOG_TEXT"),
                        intent.getParcelableExtra(EXTRA + "POSITION"),
                        intent.getStringExtra(EXTRA + "TIME"))), (result, body) -> result.appResult = body);
                break;
            case "ACTION_GET_SCHEDULES":
                run(HolidayListResult.class, () -> rest().GetObjectSchedules(auth.authType, auth.authRef,
                        auth.alarmObjectDetails.getReference()), (result, body) -> result.holidays = new ArrayList<>(body));
                break;
        }
    }

    /**
     * Any exception from getService reaches run through the Callable and is posted as a failure.
     */
    private static AppRest rest() throws Exception {
        return XmobileApplication.restService.getService();
    }

    /**
     * Makes the call and posts a result of the given type: the reply's body on success, the
     * server's error otherwise, the throwable when the call could not be made.
     */
    private static <B, T extends AppRestBaseResult> void run(Class<T> type, Callable<Call<B>> call, BiConsumer<T, B> fill) {
        // Exactly one result is built on every path before posting. The only exception is a
        // missing Throwable constructor, which throws instead.
        T result;
        try {
            // execute blocks the caller, which is acceptable here because onHandleWork runs on the
            // worker thread.
            Response<B> response = call.call().execute();
            // isSuccessful means a 2xx code. Any other code goes to getErrorResult.
            if (response.isSuccessful()) {
                // The type needs a public (int, String) constructor. If it has none, the
                // reflective exception falls into the catch below and is reported as a failure
                // result.
                result = type.getConstructor(int.class, String.class).newInstance(response.code(), response.message());
                fill.accept(result, response.body());
            } else {
                // Builds the result from the server's error body, as ResultPoster does.
                result = XmobileApplication.restService.getErrorResult(type, response);
            }
        } catch (Exception e) {
            // The Throwable constructor is also looked up by reflection, so each result type used
            // here needs both constructors.
            try {
                result = type.getConstructor(Throwable.class).newInstance(e);
            } catch (ReflectiveOperationException x) {
                // Without that constructor nothing can be posted, so the error escapes
                // onHandleWork.
                throw new IllegalStateException(x);
            }
        }
        final T posted = result;
        // Copied into a final local so the lambda can capture it. The Handler hands the post to
        // the main looper.
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(posted));
    }
}
