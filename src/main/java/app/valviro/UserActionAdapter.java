/*
 * Fills ValviRoFragment's list with one button row per action and shows a section header above the
 * first row of each action type. All rows share one RowClickListener, which reads the row's
 * position from the button tag. If the action has time options, the click opens a timer dialog and
 * TimeItemClickListener and TimerConfirmListener finish the send. Otherwise it sends the action at
 * once. Rows are reused through a RowHolder stored as the row view's tag.
 */
package app.valviro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import eu.dorrivik.service2.model.UserActionTimeVO;
import eu.dorrivik.service2.model.UserActionVO;
import eu.quatelor.gs.installer.R;

import app.service.ActionManager;

import java.util.List;

public final class UserActionAdapter extends ArrayAdapter<UserActionVO> {
    /**
     * Set by ValviRoFragment after construction. Clicks are ignored while it is null.
     */
    public ActionCallback callback;
    public final LayoutInflater inflater;
    /**
     * The same list object as ValviRoFragment.actions, which is why RowClickListener can index the
     * fragment's list with the adapter position.
     */
    public List<UserActionVO> actions;
    public final RowClickListener rowClickListener = new RowClickListener();

    public UserActionAdapter(Context context, List<UserActionVO> actions) {
        super(context, 0, actions);
        this.inflater = LayoutInflater.from(context);
        this.actions = actions;

    }


    public final class RowClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // getView stores the position as an Integer tag on every bind, so a reused row always
            // has the current position.
            int position = (Integer)view.getTag();

            if (UserActionAdapter.this.callback != null) {
                ValviRoFragment.DefaultActionCallback defaultCallback = (ValviRoFragment.DefaultActionCallback)UserActionAdapter.this.callback;
                // The bounds check protects against a tag left over from a list that was replaced
                // since the row was bound.
                if (position < defaultCallback.fragment.actions.size()) {

                    UserActionVO action = defaultCallback.fragment.actions.get(position);
                    if (action.getTimes() != null) {
                        ValviRoFragment fragment = defaultCallback.fragment;
                        Activity activity = fragment.getActivity();
                        TimerDialogHelper timerDialog = new TimerDialogHelper(activity, action);
                        timerDialog.callback = new FragmentTimerCallback(fragment);
                        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_useraction_timer, null);
                        // Themes the dialog with the CustomAlertDialog style through a context
                        // wrapper.
                        ContextThemeWrapper wrapper = new ContextThemeWrapper(timerDialog.context, R.style.CustomAlertDialog);
                        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
                        builder.setView(dialogView);
                        AlertDialog dialog = builder.create();
                        timerDialog.timeList = (ListView) dialogView.findViewById(R.id.time_list);
                        Button button = (Button) dialogView.findViewById(R.id.actionButton);
                        button.setText(timerDialog.action.getDisplayName());
                        button.setOnClickListener(new TimerConfirmListener(timerDialog, dialog));
                        // Each time option is shown with its own text, one row each, in getTimes()
                        // order, which TimeItemClickListener relies on.
                        ArrayAdapter<UserActionTimeVO> adapter = new ArrayAdapter<>(timerDialog.context, R.layout.spinner_multiline_item,
                                timerDialog.action.getTimes());
                        timerDialog.timeList.setAdapter(adapter);
                        timerDialog.timeList.setOnItemClickListener(new TimeItemClickListener(timerDialog));
                        // Setting the window to wrap its content and centring it sizes the dialog
                        // to its list and button.
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.show();
                        // This only scrolls the list to the second entry. It does not call
                        // TimeItemClickListener, so it does not change the chosen time.
                        timerDialog.timeList.setSelection(1);
                    }
                    else {

                        // An action without time options is sent at once with a null time.
                        ValviRoFragment.sendAction(defaultCallback.fragment, action, null);
                    }
                }
            }
        }

        RowClickListener(){

        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder = null;
        if (convertView == null) {
            View row = this.inflater.inflate(R.layout.useraction_list_row, parent, false);
            holder = new RowHolder(row);
        } else {
            // A reused row already carries its RowHolder, because the holder sets itself as the
            // tag.
            holder = (RowHolder)convertView.getTag();
        }
        UserActionVO action = this.actions.get(position);
        holder.actionButton.setText(action.getDisplayName());
        holder.actionButton.setTag(Integer.valueOf(position));
        // The header is set on every bind because a reused row may have shown another row's header
        // before.
        holder.actionButton.setOnClickListener(this.rowClickListener);

        // The header is shown only on the first row of each action type
        boolean isFirstObjectInSection = false;
        ActionManager actionManager = ActionManager.getInstance();
        int actionType = actionManager.getActionType(action);
        // Finds the first action in the list with the same type and compares ids without regard to
        // case. For a list of A and B of type 1 followed by C of type 2, A and C get headers and B
        // does not. Each row scans the list from the start.
        for (int i = 0; i < this.actions.size(); i++) {
            UserActionVO other = this.actions.get(i);
            if (actionManager.getActionType(other) == actionType) {
                isFirstObjectInSection = action.getId().equalsIgnoreCase(other.getId());
                break;
            }
        }
        if (isFirstObjectInSection) {
            holder.headerContainer.setVisibility(View.VISIBLE);
            int category = ActionManager.getInstance().getActionType(action);
            if (category == 1) {
                holder.headerTitle.setText(R.string.monitor_title_lone_worker);
                holder.headerBody.setText(R.string.monitor_body_lone_worker);
            }
            else if(category == 2){
                holder.headerTitle.setText(R.string.monitor_title_call_request);
                holder.headerBody.setText(R.string.monitor_body_call_request);
            }
            else {
                // For types other than 1 and 2 the header is cleared and hidden, even on the first
                // row of that type.
                holder.headerTitle.setText("");
                holder.headerBody.setText("");
                holder.headerContainer.setVisibility(View.GONE);
            }
        }
        else {
            holder.headerContainer.setVisibility(View.GONE);
        }
        return holder.rowView;
    }
    @Override
    public final int getCount() {
        // Reads the count from this.actions, so a null list shows as empty instead of failing.
        int count = 0;
        if (this.actions != null)
            count = this.actions.size();
        return count;
    }


    /**
     * Has no methods. RowClickListener casts it to ValviRoFragment.DefaultActionCallback to reach
     * the fragment.
     */
    static public interface ActionCallback {
    }

    public static final class RowHolder {
        public final View rowView;
        public final View headerContainer;
        public final TextView headerTitle;
        public final TextView headerBody;
        public final Button actionButton;

        public RowHolder(View row) {
            this.rowView = row;
            this.headerContainer = row.findViewById(R.id.header_container);
            this.headerTitle = (TextView) row.findViewById(R.id.header_title);
            this.headerBody = (TextView) row.findViewById(R.id.header_body);
            this.actionButton = (Button) row.findViewById(R.id.actionButton);

            // Storing the holder on the row is what lets getView reuse the row without new view
            // lookups.
            row.setTag(this);
        }

    }

}
