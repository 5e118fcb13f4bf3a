/*
 * Fetches the details of one alarm object through a queued service intent. When the result arrives
 * on the event bus, onResult builds an AuthConfig from it and publishes it as AppConfig.authConfig
 * before handleResult picks the next step. attach must run first, because it registers the request
 * on the bus and starts the work, and onResult needs the authRef, authType and groupId given at
 * construction. navigate and createDetailsIntent read this.result, so they only work once a result
 * with alarm details is stored. The constructor used decides whether navigate opens the details
 * screen.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.config.AppConfig;
import app.config.AuthConfig;
import app.result.AlarmDetailsResult;
import eu.dorrivik.service2.model.Position;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one alarm object's details, stores them with the auth data as AppConfig.authConfig, and may
 * open the details screen.
 */
public final class AlarmObjectDetailsRequest extends BaseRequest<AlarmDetailsResult> {
    public String authType;
    public String authRef;
    public String reference;
    public int groupId;
    public Position position;
    /**
     * Stays -1 unless the second constructor sets it. navigate uses startActivityForResult only
     * for a value above 0, so 0 or -1 means a plain start.
     */
    public int requestCode = -1;

    /**
     * True from the two constructors without a position and false from the one with a position, so
     * after a position-based lookup navigate does nothing unless this field is changed.
     */
    public boolean launchActivity;

    public AlarmObjectDetailsRequest(String authType, String authRef, String reference, int groupId) {
        this.authType = authType;
        this.authRef = authRef;
        this.reference = reference;
        this.groupId = groupId;
        this.launchActivity = true;
    }

    public AlarmObjectDetailsRequest(String authType, String authRef, String reference, int groupId, int requestCode) {
        this.authType = authType;
        this.authRef = authRef;
        this.reference = reference;
        this.requestCode = requestCode;
        this.groupId = groupId;
        this.launchActivity = true;
    }

    public AlarmObjectDetailsRequest(String authType, String authRef, String reference, int groupId, Position position) {
        this.authType = authType;
        this.authRef = authRef;
        this.reference = reference;
        this.groupId = groupId;
        this.position = position;
        this.launchActivity = false;
    }

    @Override
    public final void attach(RequestExecutor requestManager) {
        super.attach(requestManager);

        // prepare task and start it
        Context context = requestManager.context;
        Intent intent = new Intent(context, PermissionIntentService.class);
        intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_AUTH_REF", authRef);
        intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_AUTH_TYPE", authType);
        intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_REFERENCE", reference);
        // The first two constructors leave position unset, so for them this extra holds null.
        intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_POSITION", position);
        intent.setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECT_DETAILS");
        PermissionIntentService.enqueueWork(context, intent);
    }

    @Override
    public final void navigate() {
        if (this.launchActivity) {
            Intent intent = createDetailsIntent();

            Context context = manager.context;
            // With a context that is not an Activity, nothing is started.
            if (context instanceof Activity) {
                if (this.requestCode > 0) {
                    ((Activity) context).startActivityForResult(intent, this.requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * The function filter and config update run only without an error. An exception there turns
     * the result into an error, which handleResult then shows.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onResult(AlarmDetailsResult result) {
        // build this.result object from Request construction and response
        this.result = result;

        if (this.result.getError() == null) {
            try {
                AuthConfig authConfig = new AuthConfig();
                // The config keeps the function list as read before filtering, while the details
                // object gets the filtered one.
                authConfig.functions = this.result.alarmDetails.getFunctions();
                this.result.alarmDetails.setFunctions(excludeFunctions(this.result.alarmDetails.getFunctions(),
                        new String[]{"Overtime", "Holiday", "Contactlist-view", "Contactlist-edit", "CancelAlarm"}));
                authConfig.alarmObjectDetails = this.result.alarmDetails;
                authConfig.authRef = this.authRef;
                authConfig.authType = this.authType;
                authConfig.groupId = this.groupId;
                authConfig.apply(AppConfig.current.defaultAuth);
                // Alarm actions are enabled when the states list contains "alarm" or "test", so
                // ["test"] gives true.
                authConfig.alarmEnabled = this.result.alarmDetails.getAvailableStates().contains("alarm") || this.result.alarmDetails.getAvailableStates().contains("test");
                // Open or close is enabled by any of four state names; for example ["closed"]
                // gives true.
                authConfig.openEnabled =
                        this.result.alarmDetails.getAvailableStates().contains("open") ||
                                this.result.alarmDetails.getAvailableStates().contains("opened") ||
                                this.result.alarmDetails.getAvailableStates().contains("close") ||
                                this.result.alarmDetails.getAvailableStates().contains("closed");

                // AppConfig.authConfig is replaced only after every step above succeeded, so a
                // failure leaves the previous config in place.
                AppConfig.authConfig = authConfig;
            } catch (Exception e) {
                this.result = new AlarmDetailsResult(e);
            }
        }
        // decide next step [error handling, navigation, another request, etc]
        handleResult();
    }

    /**
     * Returns a new list of the functions that match no excluded name, keeping their order and any
     * duplicates; null input gives null. For example, ["Alarm","Holiday","Open"] with the five
     * names used here gives ["Alarm","Open"]. A null element throws from equals.
     */
    public final List<String> excludeFunctions(List<String> functions, String[] excludedFunctions) {
        if (functions == null) return null;

        ArrayList<String> res = new ArrayList<>();
        for (String function : functions) {
            boolean exclude = false;
            for (String excludedFunction : excludedFunctions) {
                if (function.equals(excludedFunction)) {
                    exclude = true;
                    break;
                }
            }
            if (!exclude) {
                res.add(function);
            }
        }
        return res;
    }

    public final Intent createDetailsIntent() {
        // Filtering runs again here and removes nothing from a list that onResult already
        // filtered. It needs this.result with non-null alarmDetails.
        this.result.alarmDetails.setFunctions(excludeFunctions(this.result.alarmDetails.getFunctions(),
                new String[]{"Overtime", "Holiday", "Contactlist-view", "Contactlist-edit", "CancelAlarm"}));
        Intent intent = new Intent(manager.context, ObjectDetailHomeActivity.class);
        intent.putExtra("model", this.result.alarmDetails);
        String key = "eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_";
        intent.putExtra(key + "AUTH_TYPE", authType);
        intent.putExtra(key + "AUTH_REF", authRef);
        intent.putExtra(key + "OBJECT_REF", reference);
        intent.putExtra(key + "ALARM_COUNT", groupId);
        return intent;
    }
}
