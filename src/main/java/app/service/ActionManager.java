/*
 * One shared instance fetches the user's actions and sends a chosen one with optional minutes and
 * coordinates. Each outcome becomes a result object: an error body, a success, a transport failure
 * or a missing configuration. That result goes to every registered listener through a post to the
 * main looper. The loaded list is stored on the main thread just before listeners hear of it. The
 * listener list is read when the posted task runs, so only listeners registered at that moment are
 * told.
 */
package app.service;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import app.result.ResultEvent;
import app.result.UserActionsResult;

import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.UserActionTimeVO;
import eu.dorrivik.service2.model.UserActionVO;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's lone-worker and emergency actions and the last known location. It loads
 * and sends them through the rest service and tells its listeners each outcome on the main thread.
 */
public final class ActionManager {

    /**
     * Every callback runs on the main thread; a load reports through the first two methods and a
     * send through the last two.
     */
    public interface ActionListener {
        void onUserActionsLoaded(List<UserActionVO> actions);

        void onUserActionsError(UserActionsResult event);

        void onActionSuccess(ResultEvent event);

        void onActionError(ResultEvent event);
    }

    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls still make
     * only one.
     */
    private static ActionManager instance;

    /** The last loaded actions; null until a load succeeds. */
    public ArrayList<UserActionVO> userActions;
    /** Sent with each action when known. */
    public Location location;
    /**
     * A plain list with no locking; each delivery iterates a copy taken on the main thread.
     */
    private final List<ActionListener> listeners = new ArrayList<>();

    public static synchronized ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    public void addListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ActionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Filtering compares only this value, so changing it changes what every filter returns.
     */
    public int getActionType(UserActionVO action) {
        return action.getType();
    }

    /** The actions of the type, in their order; none for a null list. */
    public ArrayList<UserActionVO> filterByType(int type, List<UserActionVO> actions) {
        ArrayList<UserActionVO> result = new ArrayList<>();
        if (actions != null) {
            for (UserActionVO action : actions) {
                // Example: actions of types 1, 2, 1 filtered by type 1 yield the first and third,
                // in that order.
                if (getActionType(action) == type) {
                    result.add(action);
                }
            }
        }
        return result;
    }

    public List<UserActionVO> getActionsOfType(int type) {
        // Returns an empty list, not null, before any load succeeds, because filterByType treats a
        // null list as empty.
        return filterByType(type, userActions);
    }

    /**
     * The context is not used.
     */
    public void loadUserActions(Context context) {
        try {
            // getService can throw NoConfigException before any request is made; that is reported
            // like a failed load.
            XmobileApplication.restService.getService().GetUserActions().enqueue(new Callback<List<UserActionVO>>() {
                @Override
                public void onResponse(Call<List<UserActionVO>> call, Response<List<UserActionVO>> response) {
                    // A non-null error body marks an HTTP error; getErrorResult builds the result
                    // from it, and userActions keeps its previous value.
                    if (response.errorBody() != null) {
                        loadFailed(XmobileApplication.restService.getErrorResult(UserActionsResult.class, response));
                        return;
                    }
                    // Copies the body into the one list that userActions and the listeners then
                    // share.
                    ArrayList<UserActionVO> actions = new ArrayList<>(response.body());
                    onMain(() -> {
                        // Assigned on the main thread just before listeners are told, so
                        // getActionsOfType already sees the new list inside their callbacks.
                        userActions = actions;
                        for (ActionListener listener : listeners()) {
                            listener.onUserActionsLoaded(actions);
                        }
                    });
                }

                @Override
                public void onFailure(Call<List<UserActionVO>> call, Throwable t) {
                    // A transport failure gives a throwable result with code -1.
                    loadFailed(new UserActionsResult(t));
                }
            });
        } catch (NoConfigException e) {
            loadFailed(new UserActionsResult(e));
        }
    }

    /** Sends the action with the time's value, if given, and the last location, if known. */
    public void sendAction(Context context, UserActionVO action, UserActionTimeVO time) {
        // Each value is null when its source is null; for example, no time with a known location
        // sends null minutes and both coordinates.
        Integer minutes = time != null ? time.getValue() : null;
        Double lat = location != null ? location.getLatitude() : null;
        Double lon = location != null ? location.getLongitude() : null;
        try {
            // Only the action's id is sent; a NoConfigException from getService is reported as a
            // failed send.
            XmobileApplication.restService.getService().SendUserAction(action.getId(), minutes, lat, lon)
                    .enqueue(new Callback<AppRestResult>() {
                        @Override
                        public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
                            if (response.errorBody() != null) {
                                // An HTTP error is parsed from the error body and reported to the
                                // error method.
                                sent(XmobileApplication.restService.getErrorResult(ResultEvent.class, response), false);
                                return;
                            }
                            // A success keeps the HTTP code and message, and the server's body is
                            // attached as the result.
                            ResultEvent event = new ResultEvent(response.code(), response.message());
                            event.result = response.body();
                            sent(event, true);
                        }

                        @Override
                        public void onFailure(Call<AppRestResult> call, Throwable t) {
                            sent(new ResultEvent(t), false);
                        }
                    });
        } catch (NoConfigException e) {
            sent(new ResultEvent(e), false);
        }
    }

    /**
     * Every listener's error method gets the same result object.
     */
    private void loadFailed(UserActionsResult result) {
        onMain(() -> {
            for (ActionListener listener : listeners()) {
                listener.onUserActionsError(result);
            }
        });
    }

    /**
     * One event object goes to each listener, to the success or the error method as the flag
     * chooses.
     */
    private void sent(ResultEvent event, boolean success) {
        onMain(() -> {
            for (ActionListener listener : listeners()) {
                if (success) {
                    listener.onActionSuccess(event);
                } else {
                    listener.onActionError(event);
                }
            }
        });
    }

    /** A copy, as a listener may remove itself when told. */
    private ActionListener[] listeners() {
        return listeners.toArray(new ActionListener[0]);
    }

    /** Replies arrive on the rest client's thread; listeners touch views. */
    private static void onMain(Runnable runnable) {
        // Posts on the main looper run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
