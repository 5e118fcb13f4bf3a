package app.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.m_2;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.gs.installer.R;

import app.core.AppComponent;

import app.widget.AlarmHeaderView;

/**
 * Base fragment holding the application, optional alarm details and a progress dialog that is
 * created on first use.
 */
public abstract class BaseFragment extends m_2 {

    public Parcelable savedState;
    public AppComponent application;
    public AlarmHeaderView preferences;
    public View view;
    public ProgressDialog progressDialog;
    public AlarmObjectDetails alarmDetails;

    public void setAlarmDetails(AlarmObjectDetails alarmDetails) {
        this.alarmDetails = alarmDetails;
    }

    @Override
    public View b0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void Z(Bundle bundle) {
        super.Z(bundle);
        // application is set only when A() is non-null; otherwise it stays null.
        if (A() != null) {
            this.application = (AppComponent) A().getApplication();
        }
    }

    @Override
    public void i0() {
        O = true;
        // Closes the progress dialog if one was ever created; otherwise does nothing.
        dismissProgress();
    }

    @Override
    public void j0() {
        O = true;
        try {
            if (!(A() == null || A().getWindow() == null || Q.getWindowToken() == null)) {
                A().getWindow().setSoftInputMode(3);
                ((InputMethodManager) A().getSystemService("input_method")).hideSoftInputFromWindow(Q.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    public final void showProgress() {
        // Created once and reused; the loading message is set only at creation.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(A());
            this.progressDialog.setMessage(A().getString(R.string.loading));
        }
        this.progressDialog.show();
    }

    public final void dismissProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
