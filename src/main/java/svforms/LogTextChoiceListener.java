package svforms;

import android.content.DialogInterface;
import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.sessionforms.SessionFormAddLogLineActivity;

/** Takes the chosen entry of the log text dialog; entry 0 is the user's own text. */
public final class LogTextChoiceListener implements DialogInterface.OnClickListener {

    private final SessionFormAddLogLineActivity activity;

    public LogTextChoiceListener(SessionFormAddLogLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedIndex = which;
        activity.selectionText.setText(activity.logTexts.get(which));
        activity.customText.setVisibility(which == 0 ? View.VISIBLE : View.GONE);
    }
}
