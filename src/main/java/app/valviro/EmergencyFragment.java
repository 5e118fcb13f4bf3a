/*
 * Runs the emergency tab: on resume, if an action of type 3 exists, it starts a 10-second
 * countdown shown on the emergency button and sends that action when the countdown ends, unless
 * the user cancels or presses the button first. The fields are public and are read and changed
 * directly by EmergencyButtonListener and CancelButtonListener. Between onResume and onPause the
 * fragment is registered with the shared ActionManager. Each result callback refreshes the
 * controls and closes the progress dialog, and a successful send with code 200 also shows a sent
 * message and plays a sound with a vibration.
 */
package app.valviro;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import eu.dorrivik.service2.model.UserActionVO;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.gs.installer.R;

import app.result.ResultEvent;
import app.result.UserActionsResult;

import app.service.ActionManager;

import java.util.List;

public class EmergencyFragment extends Fragment implements ActionManager.ActionListener {
    public Button emergencyButton;
    public Button cancelButton;
    public ActionManager emergencyManager;
    public UserActionVO currentAction;
    public View rootView;
    public TextView monitorNotSetUpText;
    public ProgressDialog progressDialog;
    public TextView feedbackText;

    /**
     * True from onResume until refreshControls has played the alert once, so later refreshes pass
     * false and stay silent.
     */
    public boolean alertPending;

    /**
     * Wall-clock time in milliseconds at which the countdown sends; set in onResume to now plus
     * countdownSeconds times 1000.
     */
    public long deadline = 0;
    public int countdownSeconds = 10;


    /**
     * Created together with the fragment, which the pager builds in onCreate on the main thread,
     * so the countdown runs there and may touch the views.
     */
    public final Handler handler = new Handler();


    public final CountdownRunnable countdownRunnable = new CountdownRunnable();
    /**
     * Reposts itself every 500 ms until the deadline passes, then sends exactly once. When
     * getActivity() is null it neither sends nor reposts, so the countdown stops.
     */
    public final class CountdownRunnable implements Runnable {
        @Override
        public final void run() {
            if (EmergencyFragment.this.getActivity() != null) {
                long msLeft = EmergencyFragment.this.deadline - System.currentTimeMillis();
                // Integer division truncates. With 9600 ms left this gives seconds 9 and minutes
                // 0, so the label reads 0:09, and with 400 ms left it reads 0:00 one more time
                // before the send.
                int seconds = (int)(msLeft / 1000L);
                int minutes = seconds / 60;
                seconds %= 60;

                if (msLeft <= 0L) {
                    // Clears any other queued copy of the runnable so the send cannot happen
                    // twice.
                    EmergencyFragment.this.handler.removeCallbacks(EmergencyFragment.this.countdownRunnable);
                    EmergencyFragment.sendEmergency(EmergencyFragment.this);

                } else {
                    // The time is formatted as minutes and two-digit seconds between two string
                    // resources, for example 1:05 for 65 seconds.
                    String timeText = EmergencyFragment.this.getString(R.string.emergency_call_after) + " " + String.format("%d:%02d", minutes, seconds) + " " + EmergencyFragment.this.getString(R.string.emergency_seconds);
                    EmergencyFragment.this.emergencyButton.setText(timeText);
                    EmergencyFragment.this.handler.postDelayed(this, 500L);
                }
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every tab shares the ActionManager singleton, so actions loaded by the pager are visible
        // here.
        this.emergencyManager = ActionManager.getInstance();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_emergency, container, false);


        this.monitorNotSetUpText = (TextView)this.rootView.findViewById(R.id.monitor_not_set_up);

        this.emergencyButton = (Button)this.rootView.findViewById(R.id.emergency_button);
        this.emergencyButton.setOnClickListener(new EmergencyButtonListener(this));

        this.cancelButton = (Button)this.rootView.findViewById(R.id.emergency_cancel_button);
        this.cancelButton.setOnClickListener(new CancelButtonListener(this));


        this.feedbackText = (TextView)this.rootView.findViewById(R.id.feedback_text);

        View controlsContainer = this.rootView.findViewById(R.id.controls_container);
        // Hidden until refreshControls finds an action of type 3.
        controlsContainer.setVisibility(View.GONE);

        return this.rootView;
    }

    /**
     * The dialog is created only on the first send, so this does nothing before then.
     */
    public final void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    public final void playAlert() {
        // Uses the device's default notification sound. Both the sound and the 200 ms vibration
        // need a live activity as context.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (getActivity() != null) {
            Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), notification);
            ringtone.play();
            Context context = getActivity();
            Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    /**
     * Static, and takes the fragment as an argument, so the button listener and the countdown
     * share one send path. Without an activity it does nothing.
     */
    public static void sendEmergency(EmergencyFragment fragment) {
        if (fragment.getActivity() != null) {

            fragment.cancelButton.setEnabled(false);
            fragment.cancelButton.setVisibility(View.GONE);


            fragment.emergencyButton.setEnabled(false);
            // The dialog is created once, reused for later sends, and cannot be cancelled, so it
            // blocks the tab until a result callback dismisses it.
            if (fragment.progressDialog == null) {
                fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                fragment.progressDialog.setCancelable(false);
            }
            fragment.progressDialog.setMessage(null);
            fragment.progressDialog.show();

            // A request is sent only if refreshControls has already picked an action of type 3.
            if (fragment.currentAction != null) {

                fragment.emergencyManager.sendAction(fragment.getContext(), fragment.currentAction, null);
            }
        }
    }

    /**
     * Looks up the actions of type 3 again on each call and uses the first one. When there are
     * none, the not-set-up text replaces the controls.
     */
    public final void refreshControls(boolean withSound) {
        View controlsContainer = this.rootView.findViewById(R.id.controls_container);
        List<UserActionVO> actions = this.emergencyManager.getActionsOfType(3);
        if (!actions.isEmpty()) {
            this.currentAction = actions.get(0);
            this.monitorNotSetUpText.setVisibility(View.GONE);
            controlsContainer.setVisibility(View.VISIBLE);
            if (withSound) {
                playAlert();
                // Cleared only after the alert has played, so if no action exists yet the alert
                // still plays on the first refresh after actions load.
                this.alertPending = false;
            }
        } else {
            this.monitorNotSetUpText.setVisibility(View.VISIBLE);
            controlsContainer.setVisibility(View.GONE);
        }
    }
    @Override
    public final void onResume() {
        super.onResume();

        // Resets the controls for a new countdown each time the tab becomes visible again.
        if (getActivity() != null && getActivity().getWindow() != null) {
            this.feedbackText.setVisibility(View.GONE);


            this.emergencyButton.setEnabled(true);
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setEnabled(true);
            this.alertPending = true;

            List<UserActionVO> actions = this.emergencyManager.getActionsOfType(3);
            if (!actions.isEmpty()) {

                // With countdownSeconds at 10, the deadline is now plus 10000 ms.
                this.deadline = System.currentTimeMillis() + (this.countdownSeconds * 1000);

                // A delay of zero runs the runnable at the next turn of the handler, so the label
                // shows the time at once instead of after 500 ms.
                this.handler.postDelayed(this.countdownRunnable, 0L);

            }
            // Passes true here, so the alert plays as soon as an action of type 3 is found.
            refreshControls(this.alertPending);
        }
        // Paired with removeListener in onPause, which also removes the countdown so it cannot send
        // after deregistration.
        this.emergencyManager.addListener(this);
    }


    @Override
    public final void onPause() {
        super.onPause();
        this.emergencyManager.removeListener(this);
        this.handler.removeCallbacks(this.countdownRunnable);
        // No result reaches this tab until onResume, which sets the controls up afresh.
        dismissProgress();
    }
    @Override
    public final void onUserActionsLoaded(List<UserActionVO> actions) {
        refreshControls(this.alertPending);

        dismissProgress();
    }


    @Override
    public final void onActionSuccess(ResultEvent event) {
        refreshControls(this.alertPending);
        dismissProgress();
        // Other codes only refresh the controls and close the dialog, with no feedback.
        if (event.getCode() == 200) {
            AppRestResult result = event.result;
            // A missing result body counts as success. Only a result flagged as not-OK suppresses
            // the message.
            if (result == null || !result.getIsNOK()) {
                this.feedbackText.setText(getString(R.string.emergency_sent));
                this.feedbackText.setVisibility(View.VISIBLE);
                playAlert();
            }
        }
    }


    @Override
    public final void onActionError(ResultEvent event) {
        refreshControls(this.alertPending);

        dismissProgress();
        // Nothing is shown when the error has no text.
        String message = event.getError().getErrorText();
        if (message != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public final void onUserActionsError(UserActionsResult event) {
        refreshControls(this.alertPending);

        dismissProgress();
    }
    @Override
    public final void onStop() {
        super.onStop();
    }

}
