/*
 * Application subclass that acts as a hub for the whole process. onCreate stores the instance in a
 * static field, loads preferences, registers with EventBus, builds the REST service, observes the
 * process lifecycle and starts tracking activities. As AppComponent it supplies the token, server
 * URL and location holder; as ResultTransformer and ResultListener it reacts to finished requests.
 * Those reactions open the security question screen, remove the overlay after a credential check,
 * and send the user to login when a check fails or an ExceptionEvent arrives.
 */
package eu.quatelor.x_mobileapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import eu.dorrivik.service2.AppRestConfig;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;

import core.ActivityTracker;
import app.core.AppComponent;
import app.config.AppConfig;

import debug.DebugMode;

import app.request.BaseRequest;
import request.GetSecurityQuestionRequest;
import request.LogoutRequest;
import app.request.RequestExecutor;
import app.request.ResultListener;
import app.request.ResultTransformer;
import app.request.ValidateCredentialsAction;

import app.service.LocationHolder;

import event.ExceptionEvent;

import app.result.SecurityQuestionResult;

import app.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.PreferencesHelper;

public class XmobileApplication extends Application implements AppComponent, LifecycleObserver, ResultTransformer, ResultListener {

    public static final AppConfig appConfig = new AppConfig();

    /**
     * Set to true when the whole app goes to the background.
     */
    public static boolean inBackground = false;

    /**
     * Starts as an empty string; setToken ignores null, so getToken returns null only if this
     * public field is assigned null directly.
     */
    public String token = "";

    public boolean signedIn;

    /**
     * Used as the context for toasts and for starting screens; the methods here treat null as no
     * current screen.
     */
    public BaseActivity currentActivity;

    public SharedPreferences preferences;

    public LocationHolder holder;

    public View overlayView;

    /**
     * Static, and replaced on every initRestService call, so holders of an older reference keep
     * the old service.
     */
    public static AppRestService restService;

    public static XmobileApplication instance;

    @Override
    public final void setToken(String token) {
        if (token != null) {
            this.token = token;
        }
    }


    @Override
    public final void hideRegisterHelp() {
        // apply writes to disk in the background; preferences is set in onCreate, so this must not
        // run before it.
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("showRegisterHelp", false);
        editor.apply();
    }

    @Override
    public final void deliver(BaseRequest request) {
        // Only a credential check removes the overlay; other request types are ignored here.
        if (request instanceof ValidateCredentialsAction) {
            hideOverlay();
        }
    }

    @Override
    public final String getToken() {
        return token;
    }

    @Override
    public final LocationHolder getHolder() {
        // Created lazily; onCreate calls this, so the holder exists from the start of the process.
        if (holder == null) {
            holder = new LocationHolder();
        }
        return holder;
    }

    @Override
    public final boolean isDemoMode() {
        return false;
    }


    @Override
    public final boolean isDebug() {
        return DebugMode.instance.isEnabled();
    }

    @Override
    public final String getServerUrl() {
        // Reads the static AppConfig.current, not the appConfig field.
        return AppConfig.current.ServerURL;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first so that the code in the following steps can already reach the application
        // through instance.
        instance = this;
        holder = getHolder();
        preferences = PreferencesHelper.getPreferences(this);
        // Registering requires at least one @Subscribe method, and onResult is that method.
        EventBus.getDefault().register(this);
        initRestService();
        // ProcessLifecycleOwner sends ON_START and ON_STOP for the app as a whole, not for each
        // screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void appInForeground() {
        if (inBackground) {
            boolean wasSignedIn = ((XmobileApplication) getApplicationContext()).signedIn;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void appInBackground() {
        inBackground = true;
    }

    /**
     * Delivered on the main thread, so the toast and the screen change are allowed; the REST
     * service is rebuilt even when no screen is recorded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ExceptionEvent event) {
        initRestService();
        if (currentActivity != null) {
            Toast.makeText(currentActivity, R.string.unknownError, Toast.LENGTH_SHORT).show();
            redirectToLogin();

        }
    }

    @Override
    public final BaseRequest transform(BaseRequest request) {
        if (request instanceof GetSecurityQuestionRequest) {
            if (currentActivity != null) {
                GetSecurityQuestionRequest getSecurityQuestionRequest = (GetSecurityQuestionRequest) request;
                SecurityQuestionResult securityQuestionResult = getSecurityQuestionRequest.result;
                GetSecurityQuestionResponse securityQuestion = securityQuestionResult.securityQuestion;
                // Starts as true and turns false only when a reply exists whose question or answer
                // is null or empty. For example, question "x" with answer "" gives false and opens
                // SecurityQuestionActivity; a null reply keeps true and opens nothing.
                boolean securityQuestionSet = true;
                if (securityQuestion != null) {
                    if (securityQuestion.getQuestion() == null
                            || securityQuestion.getAnswer() == null
                            || securityQuestion.getQuestion().isEmpty()
                            || securityQuestion.getAnswer().isEmpty()) {
                        securityQuestionSet = false;
                    }
                }
                if (!securityQuestionSet) {
                    Intent intent = new Intent(this, SecurityQuestionActivity.class);
                    intent.putExtra("GetSecurityQuestionResponse", securityQuestion);
                    currentActivity.startActivity(intent);
                }
            }
        } else if (request instanceof ValidateCredentialsAction) {
            // The overlay is removed whatever the outcome of the check.
            hideOverlay();
            try {
                // Any code other than 200 leads to login; if reading the code throws, the
                // exception is caught and no redirect happens.
                if (request.result.getCode() != 200) {
                    redirectToLogin();
                }
            } catch (Exception ex) {
            }

        }
        // Returns null from every branch.
        return null;
    }


    public final void hideOverlay() {
        if (overlayView != null) {
            // Removing the view from its parent and clearing the field makes a second call do
            // nothing.
            ViewGroup parent = (ViewGroup) overlayView.getParent();
            parent.removeView(overlayView);
            overlayView = null;
        }
    }

    public final void redirectToLogin() {
        if (currentActivity == null) {
            openLoginActivity();
            return;
        }
        // When the login screen is already showing, a logout request runs instead of a new login
        // screen.
        if (currentActivity instanceof LoginActivity) {
            new RequestExecutor(this).execute(new LogoutRequest(), true);
        } else {
            openLoginActivity();
        }
    }

    public final void openLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed to start a screen from the application context, and CLEAR_TASK
        // removes the existing screens so that Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("param_extra_logout", true);
        startActivity(intent);
        // The recorded screen is also finished, in case it was not removed with the cleared task.
        Activity activity = currentActivity;
        if (activity != null) {
            activity.finish();
        }
    }


    public final void initRestService() {
        // The endpoint comes from AppConfig.current; auto-login and accepting all certificates are
        // both turned off.
        AppRestConfig.Builder builder = new AppRestConfig.Builder()
                .setAppType(AppConfig.current.AppType)
                .setEndPoint(AppConfig.current.ServerURL)
                .setAutoLogin(false)
                .setAcceptAllCertificates(false);
        // Debug mode is switched off on every rebuild, so isDebug returns false afterwards until
        // something enables it again.
        DebugMode.instance.setEnabled(false);
        restService = new AppRestService(this, builder.build(), false);
    }
}
