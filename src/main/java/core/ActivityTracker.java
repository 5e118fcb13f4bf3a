/*
 * Keeps XmobileApplication.currentActivity pointing at the BaseActivity most recently resumed, and
 * clears it when that same activity is destroyed. Only the resumed and destroyed callbacks act.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ui.base.BaseActivity;
import eu.quatelor.x_mobileapp.XmobileApplication;

/**
 * Keeps the application's currentActivity: the app screen last resumed, until it is destroyed.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private final XmobileApplication application;

    public ActivityTracker(XmobileApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Activities that are not BaseActivity never become current.
        if (activity instanceof BaseActivity) {
            application.currentActivity = (BaseActivity) activity;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This compares by identity, so destroying an older screen leaves a newer current one in
        // place.
        if (application.currentActivity == activity) {
            application.currentActivity = null;
        }
    }

    /**
     * Pausing and stopping change nothing, so a screen in the background stays current until it is
     * destroyed or another one resumes.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }
}
