package app.valviro;

import android.content.Context;
import android.widget.ListView;

import eu.dorrivik.service2.model.UserActionTimeVO;
import eu.dorrivik.service2.model.UserActionVO;

/**
 * State of the dialog that asks for an action's time: the action, the time tapped so far and who
 * sends on confirm.
 */
public final class TimerDialogHelper {

    public interface TimerDialogCallback {
    }

    public final Context context;
    public final UserActionVO action;
    public UserActionTimeVO time;
    public TimerDialogCallback callback;
    public ListView timeList;

    public TimerDialogHelper(Context context, UserActionVO action) {
        this.context = context;
        this.action = action;
    }
}
