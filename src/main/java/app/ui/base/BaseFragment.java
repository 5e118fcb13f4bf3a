/*
 * Base fragment that takes the application component from its host activity and holds alarm object
 * details passed in through a setter. It also manages a loading dialog that is created lazily and
 * always dismissed when the fragment pauses. On resume it forces the soft keyboard hidden.
 * Subclasses supply the actual view by overriding onCreateView.
 */
package app.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.gs.installer.R;

import app.core.AppComponent;

import app.widget.AlarmHeaderView;

public abstract class BaseFragment extends Fragment {

    public Parcelable savedState;
    public AppComponent application;
    public AlarmHeaderView headerView;
    public View view;
    public ProgressDialog progressDialog;
    public AlarmObjectDetails alarmDetails;

    /**
     * Only stores the reference; nothing in this class reads alarmDetails.
     */
    public void setAlarmDetails(AlarmObjectDetails alarmDetails) {
        this.alarmDetails = alarmDetails;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Returns no view; subclasses that show a UI must override this.
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // application is set only when getActivity() is non-null; otherwise it stays null.
        if (getActivity() != null) {
            this.application = (AppComponent) getActivity().getApplication();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the dialog so it does not outlive the paused screen.
        dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception here, including a NullPointerException when getView() is null, is
            // swallowed so that resume always completes.
            if (!(getActivity() == null || getActivity().getWindow() == null || getView().getWindowToken() == null)) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Needs a non-null host activity on first use, since both the dialog and its message come from
     * getActivity().
     */
    public final void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getActivity());
            this.progressDialog.setMessage(getActivity().getString(R.string.loading));
        }
        this.progressDialog.show();
    }

    public final void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
}
