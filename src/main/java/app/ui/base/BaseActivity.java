/*
 * Base screen for the app's activities: onCreate restores the static AppConfig.authConfig and the
 * screen's Parcelable model from saved state or intent extras, then hands off to the subclass's
 * initialize. onSaveInstanceState writes both back under the same keys. A RequestExecutor is
 * rebuilt on every resume and paused on pause. The options menu and the back button branch on
 * guest and signed-in state, and several paths end in logout, which restarts LoginActivity. Reset
 * credentials flows through ResetCredentialsListener, which subscribes the activity to EventBus,
 * and ends in onResult, which unsubscribes it again.
 */
package app.ui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuCompat;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.account.MyProfileActivity;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;
import eu.quatelor.x_mobileapp.ui.account.changepassword.ChangePasswordActivity;
import eu.quatelor.x_mobileapp.ui.account.delete.DeleteAccountActivity;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.account.resetpassword.ResetPasswordActivity;
import eu.quatelor.x_mobileapp.ui.account.terms.AcceptTermsActivity;
import eu.quatelor.x_mobileapp.ui.general.about.AboutActivity;
import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;
import eu.quatelor.x_mobileapp.ui.general.settings.SettingsActivity;

import app.core.AppComponent;

import app.request.AlarmObjectsRequest;
import app.request.BaseRequest;
import app.request.LoginScreen;
import app.request.RequestExecutor;
import app.request.ResultListener;

import app.result.ErrorResult;

import app.config.AppConfig;

import app.widget.AlarmHeaderView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must implement initialize, which runs at the end of onCreate. Most other behaviour
 * works through instanceof checks against specific account screens, not through overrides.
 */
public abstract class BaseActivity extends AppCompatActivity implements ResultListener {
    /**
     * Set from getApplication() in onCreate before initialize runs, so subclasses and
     * onStart/onStop can use it. Accessing it earlier throws NullPointerException.
     */
    public AppComponent application;
    public AlarmHeaderView headerView;
    /**
     * Comes from saved state first, or else from the launching intent's "model" extra. It stays
     * null if neither has it.
     */
    public Parcelable model;
    /**
     * Replaced with a new executor on every onResume. Code that uses it, such as logout on
     * LoginActivity, expects onResume to have run first.
     */
    public RequestExecutor navigator;
    public ViewGroup rootView;
    /**
     * Created lazily by showProgress and then reused for later calls.
     */
    public ProgressDialog progressDialog;

    /**
     * Scales both axes by 2.5 with filtering off, so a 100x40 bitmap comes back about 250x100. The
     * input bitmap is not changed.
     */
    public static Bitmap enlargeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scale = 2.5f;
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    public boolean isUnlockActivity() {
        return this instanceof UnlockActivity;
    }

    @Override
    public void onPause() {
        // Pauses the executor created in the matching onResume. The lifecycle always resumes
        // before it pauses, so the field is set here.
        this.navigator.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // A fresh executor bound to this activity is created on each resume, not reused across
        // pause/resume cycles.
        this.navigator = new RequestExecutor(this);
        super.onResume();
        if (this.application.isDebug()) {
            String.format("%s: onResume()", getClass().getName());
        }
    }

    @Override
    public void deliver(BaseRequest baseRequest) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restored before anything else so that initialize, and any setupHeader call inside it,
        // reads the auth config that was saved (setupHeader reads its demoInfo).
        if (bundle != null && bundle.containsKey("details")) {
            AppConfig.authConfig = bundle.getParcelable("details");
        }
        this.application = (AppComponent) getApplication();
        if (bundle != null) {
            this.model = bundle.getParcelable("model");
        }
        // The intent extra is consulted only when saved state had no model, so a restored model
        // wins over the original launch argument.
        if (this.model == null) {
            Bundle extras;
            Intent intent = getIntent();
            if (!(intent == null || intent.getExtras() == null)) {
                extras = intent.getExtras();
                this.model = extras.getParcelable("model");
            }
        }
        this.application.isDebug();
        initialize(bundle);
        // Throws NullPointerException if the static app config has not been set by the time the
        // screen is created.
        Objects.requireNonNull(XmobileApplication.appConfig);
    }

    public abstract void initialize(Bundle bundle);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.application.isDebug()) {
            String.format("%s: onStart()", getClass().getName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.application.isDebug()) {
            String.format("%s: onStop()", getClass().getName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Any exception while storing the model or auth config is ignored, so
        // super.onSaveInstanceState still runs.
        try {
            bundle.putParcelable("model", this.model);
            bundle.putParcelable("details", AppConfig.authConfig);
        } catch (Exception e) {
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * Passes a null title, so the resource id is used for the title.
     */
    public final ViewGroup setupHeaderRes(int layoutResId, int titleResId) {
        return setupHeader(layoutResId, titleResId, null);
    }

    public final ViewGroup setupHeaderText(int layoutResId, String title) {
        // Passes -1 as the resource id, so only the given string can set the title; a null string
        // leaves the title unchanged.
        return setupHeader(layoutResId, -1, title);
    }

    /**
     * Inflates and installs the layout and sets the action bar title, then returns
     * R.id.headerContainer if the layout has one, otherwise the root view. A non-null title string
     * takes priority over titleResId. Any id of zero or more is treated as a string resource.
     */
    public final ViewGroup setupHeader(int layoutResId, int titleResId, String title) {
        this.rootView = (ViewGroup) getLayoutInflater().inflate(layoutResId, null);
        setContentView(this.rootView);
        ActionBar actionBar = getSupportActionBar();
        String demoSuffix = null;
        // Dereferences AppConfig.authConfig, so it must be non-null here. In demo mode every title
        // gets a space and the demo label appended, e.g. "Alarms" becomes "Alarms " plus that
        // label.
        if (AppConfig.authConfig.demoInfo != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(" ");
            stringBuilder.append(getResources().getString(R.string.demo));
            demoSuffix = stringBuilder.toString();
        }
        if (title != null && actionBar != null) {
            StringBuilder titleBuilder;
            if (demoSuffix != null) {
                titleBuilder = new StringBuilder();
                titleBuilder.append(title);
                titleBuilder.append(demoSuffix);
                title = titleBuilder.toString();
            }
            actionBar.setTitle(title);
        } else if (titleResId >= 0 && actionBar != null) {
            if (demoSuffix == null) {
                actionBar.setTitle(titleResId);
            } else {
                StringBuilder resTitleBuilder = new StringBuilder();
                resTitleBuilder.append(getResources().getString(titleResId));
                resTitleBuilder.append(demoSuffix);
                actionBar.setTitle(resTitleBuilder.toString());
            }
        }
        ViewGroup headerContainer = (ViewGroup) findViewById(R.id.headerContainer);
        return headerContainer != null ? headerContainer : this.rootView;
    }

    /**
     * Menu resource inflated for signed-in users; subclasses can override it. The item-hiding
     * below still runs on whatever it inflates.
     */
    public int getMenuResId() {
        return R.menu.main;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown on the unlock screen.
        if (isUnlockActivity()) {
            return false;
        }
        MenuCompat.setGroupDividerEnabled(menu, true);
        MenuItem item;
        // Signed in gets the full menu; not signed in, or guest, gets the logged-out menu. Only the
        // non-guest logged-out branch hides itemProfile.
        if (!AppConfig.authConfig.guest) {
            if (((XmobileApplication) getApplicationContext()).signedIn) {
                getMenuInflater().inflate(getMenuResId(), menu);
                Objects.requireNonNull(XmobileApplication.appConfig);
                item = menu.findItem(R.id.itemSecurityQuestion);
                if (item != null) {
                    item.setVisible(false);
                }
                item = menu.findItem(R.id.itemProfile);
                if (item != null) {
                    item.setVisible(true);
                }
                item = menu.findItem(R.id.itemAdd);
                if (item != null) {
                    item.setVisible(false);
                }
                item = menu.findItem(R.id.itemAddContact);
                if (item != null) {
                    item.setVisible(false);
                }
            } else {
                getMenuInflater().inflate(R.menu.main_loggedout, menu);
                Objects.requireNonNull(XmobileApplication.appConfig);
                // Uses findItem without a null check, so main_loggedout must contain itemBranch or
                // this throws NullPointerException.
                menu.findItem(R.id.itemBranch).setVisible(false);
                item = menu.findItem(R.id.itemAdd);
                if (item != null) {
                    item.setVisible(false);
                }
                item = menu.findItem(R.id.itemProfile);
                if (item != null) {
                    item.setVisible(false);
                }
                item = menu.findItem(R.id.itemAddContact);
                if (item != null) {
                    item.setVisible(false);
                }
                item = menu.findItem(R.id.itemDeleteAccount);
                if (item != null) {
                    item.setVisible(false);
                }
            }
        } else {
            getMenuInflater().inflate(R.menu.main_loggedout, menu);
            Objects.requireNonNull(XmobileApplication.appConfig);
            menu.findItem(R.id.itemBranch).setVisible(false);
            item = menu.findItem(R.id.itemAdd);
            if (item != null) {
                item.setVisible(false);
            }
            item = menu.findItem(R.id.itemAddContact);
            if (item != null) {
                item.setVisible(false);
            }
            item = menu.findItem(R.id.itemDeleteAccount);
            if (item != null) {
                item.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Only the task's root screen gets the custom handling; any other screen uses the default
        // back behaviour. On a root LoginActivity, back does nothing.
        if (isTaskRoot()) {
            if (!(this instanceof LoginActivity)) {
                if (this instanceof AcceptTermsActivity) {
                    // On the terms screen, back runs an AlarmObjectsRequest through a new
                    // executor.
                    new RequestExecutor(this).execute(new AlarmObjectsRequest(), true);
                } else if ((this instanceof ResetPasswordActivity) || AppConfig.authConfig.guest) {
                    // A reset-password screen or a guest session logs out without asking; other
                    // users get an OK/Cancel confirmation first.
                    logout();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(String.format("%s?", getResources().getString(R.string.logout)));
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            BaseActivity.this.logout();
                        }
                    });
                    builder.setNegativeButton(android.R.string.cancel, new DismissClickListener());
                    builder.create().show();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * On LoginActivity it only asks the navigator for the login screen, so it depends on onResume
     * having set navigator. Elsewhere it starts LoginActivity in a cleared task and finishes this
     * screen.
     */
    public final void logout() {
        Intent intent;
        if (this instanceof LoginActivity) {
            this.navigator.execute(new LoginScreen(), true);
            return;
        }
        intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The "param_extra_logout" extra is false for reset-password screens and guests and true
        // for all other users, matching the no-confirmation cases in onBackPressed.
        if ((this instanceof ResetPasswordActivity) || AppConfig.authConfig.guest) {
            intent.putExtra("param_extra_logout", false);
        } else {
            intent.putExtra("param_extra_logout", true);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Returns true for each item id handled here and false for any other id, so subclasses can
     * check the result to handle their own items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent;
        switch (menuItem.getItemId()) {
            case R.id.itemAbout:
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                return true;
            case R.id.itemBranch:
                intent = new Intent(getApplicationContext(), DepartmentSelectorActivity.class);
                // The "change_endpoint" extra is set to true when the department selector is
                // opened from this menu item.
                intent.putExtra("change_endpoint", true);
                startActivity(intent);
                return true;
            case R.id.itemChangePassword:
                startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
                return true;
            case R.id.itemDeleteAccount:
                startActivity(new Intent(getApplicationContext(), DeleteAccountActivity.class));
                return true;
            case R.id.itemLogout:
                logout();
                return true;
            case R.id.itemPrivacy:
                String privacyLink;
                Objects.requireNonNull(XmobileApplication.appConfig);
                // If the privacy_link string resource is empty, a toast is shown and no browser
                // intent is started.
                if (TextUtils.isEmpty(getString(R.string.privacy_link))) {
                    Toast.makeText(this, getString(R.string.no_privacy), Toast.LENGTH_SHORT).show();
                    privacyLink = null;
                } else {
                    privacyLink = getString(R.string.privacy_link);
                }
                if (privacyLink != null) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(privacyLink));
                    startActivity(intent);
                }
                return true;
            case R.id.itemProfile:
                startActivity(new Intent(getApplicationContext(), MyProfileActivity.class));
                return true;
            case R.id.itemResetCredentials:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.reset_credentials_confirm));
                // OK hands off to ResetCredentialsListener, which subscribes this activity to
                // EventBus so that onResult later receives the outcome. Cancel only closes the
                // dialog.
                builder.setPositiveButton(android.R.string.ok, new ResetCredentialsListener(this));
                builder.setNegativeButton(android.R.string.cancel, new CancelClickListener());
                builder.create().show();
                return true;
            case R.id.itemSecurityQuestion:
                Objects.requireNonNull(XmobileApplication.appConfig);
                return true;
            case R.id.itemSettings:
                Objects.requireNonNull(XmobileApplication.appConfig);
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            default:
                return false;
        }
    }

    /**
     * Does nothing if no view has focus.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * EventBus delivers this on the main thread, so it can build and show dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ErrorResult errorResult) {
        // stop listening once the reset result has arrived
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        // The registration check is synchronized on the default bus, matching the check in
        // ResetCredentialsListener, so the two cannot interleave.
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (registered) {
            EventBus.getDefault().unregister(this);
        }
        AlertDialog.Builder builder;
        // Code 200 means success. The dialog is not cancelable by back or by touching outside, so
        // its OK button, which logs out, is the only way to close it. Every other code goes to the
        // executor's standard error display.
        if (errorResult.getCode() == 200) {
            builder = new AlertDialog.Builder(this);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getResources().getString(R.string.reset_credentials_done));
            stringBuilder.append("");
            builder.setMessage(stringBuilder.toString());
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    BaseActivity.this.logout();
                }
            });
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else if (errorResult.getCode() != 200) {
            new RequestExecutor(this).showError(this, errorResult);
        }
    }

    /** Overridden by the screens that show the up button. */
    public boolean showsUpButton() {
        return false;
    }

    /** Overridden by the screens that show their title. */
    public boolean isTitleEnabled() {
        return false;
    }

    /** Shows the loading dialog while a request runs; RequestExecutor calls it. */
    public final void showProgress() {
        // One dialog per activity is created on first use and reused for later calls.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getString(R.string.loading));
        }
        this.progressDialog.show();
    }

    public final void hideProgress() {
        // Does nothing if showProgress was never called.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Vibrates for 200 milliseconds.
     */
    public final void vibrate() {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
    }
}
