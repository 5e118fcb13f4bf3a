/*
 * Shows one alarm object: a header view and a grid of function tiles. initialize reads the auth
 * type, auth reference, object reference and alarm count from saved state or from the launch
 * intent. onResume sends a details request carrying the device position when no details are held
 * yet, and otherwise calls loadDetails. transform stores contact texts in the shared
 * LocationCache. For a details result it updates the header and title, rebuilds the tiles from the
 * functions granted in AppConfig.authConfig, shows notifications one dialog at a time and then
 * calls loadDetails. Between onResume and onPause, overview results from EventBus set the count on
 * the alarms tile.
 */
package eu.quatelor.x_mobileapp.ui.object;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.ObjectNotificationVO;
import eu.dorrivik.service2.model.Position;
import eu.quatelor.gs.installer.R;

import app.request.AlarmObjectDetailsRequest;
import app.request.BaseRequest;
import app.request.GetObjectContactTextsAction;
import app.request.LoadDetailsRequest;
import app.request.RequestExecutor;
import app.request.ResultTransformer;

import app.result.AlarmDetailsResult;
import app.result.AlarmOverviewResult;
import app.result.ContactTextsResult;

import app.config.AppConfig;

import app.core.AppComponent;

import location.LocationCache;
import app.service.LocationHolder;

import app.ui.base.BaseActivity;
import app.widget.AlarmHeaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import functions.FunctionClickListener;
import functions.FunctionItem;
import functions.ObjectFunctionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This screen shows one alarm object: a header plus a grid of function tiles. Which tiles appear
 * depends on the functions granted in AppConfig.authConfig.
 */
public class ObjectDetailHomeActivity extends BaseActivity implements ResultTransformer {

    /**
     * Backs the grid; transform and onResult both replace its items and notify it.
     */
    public ObjectFunctionAdapter gridAdapter;
    /**
     * Null until a details result carries details. onResume uses null to choose between the full
     * details request and loadDetails.
     */
    public AlarmObjectDetails objectDetails;
    /**
     * Taken from the application in initialize; its current location supplies the position for the
     * details request.
     */
    public LocationHolder locationProvider;

    /**
     * These four values are the details request parameters, written to the bundle in
     * onSaveInstanceState so they survive recreation.
     */
    public String authType;
    public String authRef;
    public String objectRef;
    public int alarmCount;

    /**
     * Makes loadDetails send the contact texts request only on its first call in each activity
     * instance.
     */
    public boolean firstLoad = true;

    /**
     * Final, so onResult can search it for the alarms tile after transform has rebuilt it in
     * place.
     */
    public final ArrayList<FunctionItem> functionItems = new ArrayList<FunctionItem>();

    @Override
    public final void initialize(Bundle savedInstanceState) {

        setupHeaderText(R.layout.activity_object_details_launcher, "");
        ButterKnife.bind(this);

        locationProvider = ((AppComponent) getApplication()).getHolder();

        // Saved state wins over the launch intent. A missing intent or missing extras leave the
        // strings null and alarmCount at 0.
        if (savedInstanceState != null) {
            authType = savedInstanceState.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE");
            authRef = savedInstanceState.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF");
            objectRef = savedInstanceState.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF");
            alarmCount = savedInstanceState.getInt("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", 0);

        } else {

            Intent intent = getIntent();

            if (intent != null) {
                Bundle extras = intent.getExtras();

                if (extras != null) {
                    authType = extras.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE");
                    authRef = extras.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF");
                    objectRef = extras.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF");
                    alarmCount = extras.getInt("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", 0);
                }

            }

        }

        // Runs before any details exist, so the header view is first created with null details.
        updateHeader();

        GridView gridview = findViewById(R.id.grid_view);

        // The adapter starts with the still-empty functionItems list; tiles appear only after a
        // details result.
        gridAdapter = new ObjectFunctionAdapter(this, functionItems);

        gridview.setAdapter(gridAdapter);
        gridview.setOnItemClickListener(new FunctionClickListener(this));
    }

    /**
     * Searches the granted function names for an exact, case-sensitive match. It returns false
     * when authConfig or its alarmObjectDetails is null.
     */
    public final boolean hasFunction(final String function) {

        if (AppConfig.authConfig == null) return false;
        if (AppConfig.authConfig.alarmObjectDetails == null) return false;

        for (String f : AppConfig.authConfig.alarmObjectDetails.getFunctions()) {

            if (function.equals(f)) return true;

        }

        return false;
    }

    /**
     * Sends a LoadDetailsRequest on every call; the contact texts request is added only on the
     * first call.
     */
    public final void loadDetails() {
        new RequestExecutor(this).execute(new LoadDetailsRequest(), false);

        if (firstLoad) {
            firstLoad = false;
            new RequestExecutor(this).execute(new GetObjectContactTextsAction(), false);

        }
    }

    /**
     * Shows notifications one at a time by removing the first one from the given list and showing
     * it in a dialog. Its OK button calls this method again with the shortened list, so two
     * notifications give two dialogs in order. The chain ends when the list is empty.
     */
    public final void showNotifications(final List<ObjectNotificationVO> notifications) {

        if (notifications == null) return;
        if (notifications.isEmpty()) return;

        final ObjectNotificationVO notification = notifications.get(0);
        notifications.remove(notification);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("");
        builder.setMessage(notification.getText());

        builder.setPositiveButton(R.string.notifyOk, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                showNotifications(notifications);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Creates the header view once. Later calls hand it the current details and refresh it only if
     * it has already been bound, that is, when root is non-null. Every call binds it to the header
     * container.
     */
    public final void updateHeader() {

        if (headerView == null) {
            headerView = new AlarmHeaderView(this, objectDetails);
        } else {
            headerView.details = objectDetails;

            if (headerView.root != null) {
                headerView.refresh();
            }
        }

        ViewGroup header = findViewById(R.id.alarmobjectheader);
        headerView.bind(header);

    }

    @Override
    public final BaseRequest transform(BaseRequest baseRequest) {
        if (baseRequest instanceof GetObjectContactTextsAction) {
            ContactTextsResult result = ((GetObjectContactTextsAction) baseRequest).result;

            // The LocationCache singleton is created here if it does not exist yet, so the contact
            // texts always have a place to go.
            if (LocationCache.instance == null) LocationCache.instance = new LocationCache();
            LocationCache.instance.contactTexts = result;
        }
        if (baseRequest instanceof AlarmObjectDetailsRequest) {

            AlarmDetailsResult result = (AlarmDetailsResult) baseRequest.result;

            // A result without details keeps the previous objectDetails, so the header keeps
            // showing the last data it had.
            if (result.alarmDetails != null) this.objectDetails = result.alarmDetails;

            updateHeader();

            if (objectDetails != null) {

                // The title is a resource prefix followed by the object's reference.
                String title =  getResources().getString(R.string.cl)
                        + objectDetails.getReference();

                // With a custom action bar view, the title goes into its action_bar_title text
                // view; otherwise it becomes the standard action bar title.
                if (getSupportActionBar() != null && getSupportActionBar().getCustomView() !=  null){
                    final View titleView =getSupportActionBar().getCustomView() ;
                    TextView titleText = titleView.findViewById(R.id.action_bar_title);
                    if (titleText !=  null){
                        titleText.setText(title);
                    }
                } else if (getSupportActionBar() != null){
                    getSupportActionBar().setTitle(title);
                }

                // The state tile always comes first, and the other tiles follow in a fixed order
                // when their function is granted. For example, granting CancelAlarm and LogLines
                // gives state, alarms and log.
                functionItems.clear();
                ArrayList<FunctionItem> newFunctionItems = new ArrayList<FunctionItem>();

                newFunctionItems.add(new FunctionItem(getString(R.string.function_state),
                        R.drawable.cl_home));

                if (hasFunction("CancelAlarm")) {
                    newFunctionItems.add(new FunctionItem(getString(R.string.function_alarms),
                            R.drawable.function_alarms));
                }

                if (hasFunction("Overtime")) {
                    newFunctionItems.add(new FunctionItem(getString(R.string.function_overtime),
                            R.drawable.function_overtime));
                }

                // Either the view grant or the edit grant shows the contacts tile.
                if (hasFunction("Contactlist-view") || hasFunction("Contactlist-edit")) {
                    newFunctionItems
                            .add(new FunctionItem(getString(R.string.function_contacts),
                                    R.drawable.function_contacts));
                }

                if (hasFunction("Teststate")) {
                    newFunctionItems.add(new FunctionItem(getString(R.string.function_test),
                            R.drawable.function_test));
                }

                if (hasFunction("LogLines")) {
                    newFunctionItems.add(new FunctionItem(getString(R.string.function_log),
                            R.drawable.function_log));
                }

                functionItems.addAll(newFunctionItems);

                // addAll put the same FunctionItem objects into functionItems, so a count that
                // onResult sets on functionItems reaches the tiles the grid shows.
                gridAdapter.items = newFunctionItems;
                gridAdapter.notifyDataSetChanged();
            }

            if (objectDetails != null) {
                showNotifications(objectDetails.getNotifications());
            }

            // Every details result ends by calling loadDetails.
            loadDetails();

        }

        return null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the register call at the end of onResume, so overview results are handled
        // only while the activity is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(AlarmOverviewResult overviewResult) {

        // Only code 200 updates the tiles, and a missing alarmOverview sets the count to 0.
        if (overviewResult.getCode() == 200) {
            int alarms = 0;

            if (overviewResult.alarmOverview != null) {
                alarms = overviewResult.alarmOverview.getAlarmCount();
            }

            for (FunctionItem item : functionItems) {
                // The alarms tile is found by comparing its title with the same string resource,
                // ignoring case; only the first match is updated.
                if (item.title.equalsIgnoreCase(getString(R.string.function_alarms))) {

                    item.count = alarms;

                    break;
                }
            }

            gridAdapter.items = functionItems;
            gridAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        if (objectDetails == null) {
            Position position = null;

            // With no location, the request is sent with a null position. Otherwise latitude and
            // longitude are sent as strings, so 52.5 becomes "52.5".
            Location location = locationProvider.location;

            if (location != null) {
                position = new Position();
                position.setLat("" + location.getLatitude());
                position.setLon("" + location.getLongitude());
            }
            AlarmObjectDetailsRequest alarmObjectDetailsRequest = new AlarmObjectDetailsRequest(authType, authRef,
                    objectRef, alarmCount, position);

            new RequestExecutor(this).execute(alarmObjectDetailsRequest, true);
        } else {
            loadDetails();
        }

        EventBus.getDefault().register(this);

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Uses the same four keys that initialize reads back from saved state.
        bundle.putString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE", authType);
        bundle.putString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF", authRef);
        bundle.putString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF", objectRef);
        bundle.putInt("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", alarmCount);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
