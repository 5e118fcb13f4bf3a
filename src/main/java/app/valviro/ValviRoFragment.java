/*
 * Runs the monitor tab: lists the lone-worker actions (type 1) and call-request actions (type 2)
 * from the shared ActionManager and sends the one the user taps. UserActionAdapter and the timer
 * dialog classes call the static sendAction, which shows a blocking progress dialog and starts the
 * request. The result comes back through the ActionListener callbacks while the fragment is
 * registered, between onResume and onPause. pendingActionType holds the type of the action in
 * flight, so that only a successful call request shows a toast with the sending time.
 */
package app.valviro;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import eu.dorrivik.service2.model.UserActionTimeVO;
import eu.dorrivik.service2.model.UserActionVO;
import eu.quatelor.gs.installer.R;

import app.result.ResultEvent;
import app.result.UserActionsResult;

import app.service.ActionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ValviRoFragment extends Fragment implements ActionManager.ActionListener {
    /**
     * Handed to each new adapter so the row click listener can reach this fragment.
     */
    public final DefaultActionCallback actionCallback = new DefaultActionCallback(this);
    /**
     * Holds the combined list the adapter shows, with lone-worker actions first and call requests
     * after them.
     */
    public ArrayList<UserActionVO> actions;
    public ListView listView;
    public ProgressDialog progressDialog;
    public View rootView;
    public ActionManager actionManager;
    public TextView emptyText;

    /**
     * Set to 4 when the view is created and after each result, and set to the action's type by
     * sendAction. Only the value 2 changes what onActionSuccess does.
     */
    public int pendingActionType;



    public static final class DefaultActionCallback implements UserActionAdapter.ActionCallback {
        public final ValviRoFragment fragment;

        DefaultActionCallback(ValviRoFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.actionManager = ActionManager.getInstance();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_valviro_monitor, container, false);
        this.listView = (ListView)this.rootView.findViewById(R.id.useractions_list);
        this.pendingActionType = 4;
        this.emptyText = (TextView)this.rootView.findViewById(R.id.monitor_not_set_up);
        return this.rootView;
    }

    public final void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        this.actionManager.removeListener(this);
        dismissProgress();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ArrayList<UserActionVO> userActions = this.actionManager.userActions;
        if (userActions != null && !userActions.isEmpty()) {
            // Shows the actions already cached in the manager, so the list appears before the
            // pager's reload completes. An empty or null cache leaves the views as they were.
            showActions(userActions);
        }
        this.actionManager.addListener(this);
    }


    @Override
    public final void onActionError(ResultEvent event) {
        dismissProgress();
        String message = event.getError().getErrorText();
        if (message != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
        this.pendingActionType = 4;
    }


    @Override
    public final void onActionSuccess(ResultEvent event) {
        dismissProgress();
        if (this.pendingActionType == 2) {
            Date date = new Date();
            // Formats the local time when the result arrives, for example 14:05, and inserts it
            // into the sent-message resource.
            String time = (new SimpleDateFormat("HH:mm")).format(date);
            String message = String.format(getString(R.string.sending_call_time_send), time);
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
        // Reset after every result, so a later result without a new send does not show the toast
        // again.
        this.pendingActionType = 4;
    }

    @Override
    public final void onUserActionsError(UserActionsResult event) {
        dismissProgress();
    }

    @Override
    public final void onUserActionsLoaded(List<UserActionVO> actions) {
        dismissProgress();
        showActions(actions);
    }

    public final void showActions(List<UserActionVO> actions) {
        // Only types 1 and 2 are shown. Actions of other types, such as the emergency tab's type
        // 3, never appear in this list.
        ArrayList<UserActionVO> loneWorkerActions = this.actionManager.filterByType(1, actions);
        ArrayList<UserActionVO> callRequestActions = this.actionManager.filterByType(2, actions);

        // The empty text shows only when neither type has an action.
        if (callRequestActions.isEmpty() && loneWorkerActions.isEmpty()) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
        } else {
            this.emptyText.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
        }

        // The list from the lone-worker filter is extended in place. Its order decides where
        // UserActionAdapter puts the section headers.
        loneWorkerActions.addAll(callRequestActions);
        this.actions = loneWorkerActions;
        // A new adapter is built on each call, and it shares the list object with this.actions.
        UserActionAdapter adapter = new UserActionAdapter(getActivity(), this.actions);
        adapter.callback = this.actionCallback;
        this.listView.setAdapter(adapter);
    }

    /**
     * pendingActionType is set before the request, so a result that arrives quickly still sees the type
     * that was sent.
     */
    public static void sendAction(ValviRoFragment fragment, UserActionVO action, UserActionTimeVO time) {
        // The dialog is created on the first send, reused after that, and cannot be cancelled, so
        // it stays up until a result callback or onPause dismisses it.
        if (fragment.progressDialog == null) {
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
            fragment.progressDialog.setCancelable(false);
        }
        fragment.progressDialog.setMessage(null);
        fragment.progressDialog.show();
        fragment.pendingActionType = fragment.actionManager.getActionType(action);
        fragment.actionManager.sendAction(fragment.getContext(), action, time);
    }
}
