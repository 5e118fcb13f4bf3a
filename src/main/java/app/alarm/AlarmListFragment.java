/*
 * Shows an object's alarm list and lets the user cancel alarms. On each resume the fragment
 * registers on the default event bus and queues a request for the object overview. An overview
 * result event is stored as saved state and as the activity intent's "model" extra, and then the
 * adapter is rebuilt. A cancel button opens a confirm dialog whose confirmation sends a cancel
 * through the notification service. A cancel result either reports success and reloads, shows the
 * service's message (with a call button when the device has telephony), or opens the cancel screen
 * for that alarm. The dialog field holds the current dialog so it can be dismissed before it is
 * replaced or when the fragment is destroyed.
 */
package app.alarm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;
import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import eu.quatelor.x_mobileapp.ui.object.alarm.AlarmCancelActivity;
import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

import app.request.BaseRequest;
import app.request.LoadDetailsRequest;
import app.request.PendingAction;
import app.request.ResultListener;
import app.request.ResultTransformer;

import app.result.AlarmOverviewResult;
import app.result.AppRestResultHolder;
import app.result.AppRestResultWrapper;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmListFragment extends app.ui.base.BaseFragment
  implements AdapterView.OnItemClickListener,
  ResultTransformer,
  ResultListener {
  public static final int defaultFlag;
  public ListView alarmList;
  public AlarmAdapter alarmAdapter;
  public AlertDialog dialog;
  public AlarmObjectOverview overview;
  public Button assistanceButton;
  public List<AlarmObjectAlarms> alarms;

  static {
    defaultFlag = 0;
  }

  /**
   * Adds the alarm id extra only when it is non-null, so the assistance button's null call opens
   * the screen without one.
   */
  public static void startAssistance(AlarmListFragment fragment, String alarmId) {
    Intent intent = new Intent(fragment.getActivity(), ObjectAssistanceActivity.class);
    if (alarmId != null) {
      intent.putExtra("alarmId", alarmId);
    }
    fragment.startActivity(intent);
  }

  /**
   * Looks up the alarm by adapter position, so the index must belong to the adapter currently set.
   * The service receives only the alarm's id.
   */
  public final void cancelAlarm(int position) {
    AlarmObjectAlarms alarm = alarmAdapter.getItem(position);
    if (alarm != null)
      NotificationIntentService.cancelAlarm(getActivity(), alarm.getId());
  }

  /**
   * Needs overview to be set first. The adapter is rebuilt on every call, so both listeners are
   * attached again here. The no-alarms label shows only while the list is empty.
   */
  public final void showAlarms() {
    alarms = overview.getAlarms();
    TextView textView = (TextView) view.findViewById(R.id.no_alarms);
    textView.setVisibility(alarms.size() == 0 ? View.VISIBLE : View.GONE);
    alarmAdapter = new AlarmAdapter(getActivity(), alarms);
    alarmList.setAdapter(alarmAdapter);
    alarmList.setOnItemClickListener(this);
    // The listener reads the alarmAdapter field when a click happens, so it always uses whichever
    // adapter is current at that moment.
    alarmAdapter.itemClickListener = new AlarmAdapter.ItemClickListener() {

      @Override
      public void onCancelButtonClicked(int index) {
        AlarmObjectAlarms alarm;
        if ((alarm =
            alarmAdapter.getItem(index)) != null) {
          String message = alarm.getProblem();
          String cancelingAlarm = getString(R.string.alarm_cancel_desc);
          // An open dialog is dismissed first so that only one is on screen and the field never
          // loses track of a showing dialog.
          if (dialog != null && dialog.isShowing())
            dialog.dismiss();
          // Yes hands the alarm and its index to CancelConfirmListener; the negative button only
          // closes the dialog.
          dialog = new AlertDialog
            .Builder(getActivity())
            .setTitle(message)
            .setMessage(cancelingAlarm)
            .setPositiveButton(getString(R.string.yes),
              new CancelConfirmListener(
                AlarmListFragment.this,
                alarm, index))
            .setNegativeButton(getString(R.string.alarm_ignore),
              DialogDismissListener.DISMISS_NEGATIVE)
            .create();
          dialog.show();
        }
      }
    };
    alarmAdapter.itemActionListener = new AlarmAdapter.ItemActionListener() {
    };
  }

  /**
   * The overview request is queued as work on the permission service under a fixed action string.
   * Nothing is returned here; an overview is shown in onResult(AlarmOverviewResult).
   */
  public final void requestOverview() {
    Context context = getActivity();
    Intent intent = new Intent(context, PermissionIntentService.class);
    intent.setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECT_OVERVIEW");
    PermissionIntentService.enqueueWork(context, intent);
  }

  @Override
  public final View onCreateView(
    LayoutInflater layoutInflater,
    ViewGroup viewGroup,
    Bundle bundle) {
    // The view field is used later by showAlarms and transform to find the no-alarms label, so
    // onCreateView must have run before either of them.
    view = layoutInflater.inflate(R.layout.fragment_alarm, viewGroup, false);
    setHasOptionsMenu(true);
    alarmList = (ListView) view.findViewById(R.id.alarm_list);
    assistanceButton = (Button) view.findViewById(R.id.button_assistance);
    // The assistance button and its container start hidden. Its click opens assistance without an
    // alarm id.
    assistanceButton.setVisibility(View.GONE);
    view.findViewById(R.id.button_assistance_container).setVisibility(View.GONE);
    assistanceButton.setOnClickListener(new AssistanceClickListener(this));
    return view;
  }

  @Override
  public final void onDestroy() {
    // The dialog is closed before the fragment goes away so that it does not outlive the
    // fragment's window.
    if (dialog != null && dialog.isShowing())
      dialog.dismiss();
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    super.onPause();
    dismissProgress();
    // Event subscription starts in onResume and ends here; the two must stay paired.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Registering before the request is queued means the fragment is already subscribed when the
    // overview result is posted.
    EventBus.getDefault().register(this);
    requestOverview();
  }

  @Override
  public final void deliver(BaseRequest baseRequest) {
    ServiceError serviceError = baseRequest.getErrorResult().getError();
    if (AppInitializer.isDebugMode()) {
      serviceError.getErrorString();
      serviceError.getErrorText();
    }
    if (baseRequest instanceof PendingAction) {
      // Exact, case-sensitive comparison with the service's error string.
      if (serviceError.getErrorString().equals("Not Allowed")) {
        Intent intent = new Intent(getActivity(), AlarmCancelActivity.class);
        intent.putExtra("model", (Parcelable) null);
        startActivity(intent);
        return;
      }
      String errorText = serviceError.getErrorText();
      Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public final BaseRequest transform(BaseRequest baseRequest) {
    if (AppInitializer.isDebugMode()) {
      baseRequest.getClass().toString();
    }

    if (baseRequest instanceof PendingAction) {
      PendingAction pendingAction = (PendingAction) baseRequest;
      AppRestResultWrapper resultWrapper = pendingAction.result;
      if (resultWrapper.appRestResult.getResultCode().equals("0")) {
        Toast.makeText(getActivity(), R.string.alarm_cancelled, Toast.LENGTH_LONG).show();
      } else {
        if (resultWrapper.appRestResult.getResultText() != null && resultWrapper.appRestResult.getResultText()
          .length() > 0) {
          AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
          dialog = builder.setMessage(resultWrapper.appRestResult.getResultText())
            .setPositiveButton(getString(R.string.btnCancel), DialogDismissListener.DISMISS_POSITIVE)
            .create();
          dialog.show();
        } else {
          Intent intent = new Intent(getActivity(), AlarmCancelActivity.class);
          intent.putExtra("model", (Parcelable) null);
          startActivity(intent);
        }
      }
    }
    if (baseRequest instanceof LoadDetailsRequest) {
      AlarmOverviewResult overviewResult =
        ((LoadDetailsRequest) baseRequest).result;
      overview = overviewResult.alarmOverview;
      savedState = overview;
      getActivity().getIntent().putExtra("model", savedState);
      alarms = overview.getAlarms();
      TextView noAlarms = (TextView) view.findViewById(R.id.no_alarms);
      // With no alarms the adapter is cleared and the label is shown. The early return skips
      // building a new adapter.
      if (alarms.size() == 0) {
        Toast.makeText(getActivity(), R.string.no_alarms, Toast.LENGTH_SHORT).show();
        if (alarmAdapter != null)
          alarmAdapter.clear();
        noAlarms.setVisibility(View.VISIBLE);
        return null;
      }
      alarmAdapter = new AlarmAdapter(getActivity(), alarms);
      alarmList.setAdapter(alarmAdapter);
      // Forces the list to redraw its rows from the new adapter.
      alarmList.invalidateViews();
      noAlarms.setVisibility(View.GONE);
    }
    return null;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(AlarmOverviewResult overviewResult) {
    dismissProgress();
    if (overviewResult.getCode() == 200) {
      overview = overviewResult.alarmOverview;
      savedState = overview;
      getActivity().getIntent().putExtra("model", savedState);
      showAlarms();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(AppRestResultHolder resultHolder) {
    requestOverview();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(AppRestResultWrapper wrapper) {
    dismissProgress();
    if (wrapper.getCode() == 200) {
      if (wrapper.appRestResult.getResultCode().equals("0")) {
        Toast.makeText(getActivity(), R.string.alarm_cancelled, Toast.LENGTH_LONG).show();
        requestOverview();
      } else {
        String id = wrapper.label;
        AlarmObjectAlarms alarm = null;
        if (alarms != null) {
          Iterator<AlarmObjectAlarms> iterator = alarms.iterator();
          // Stops at the first match or at the end. A null list or no match leaves alarm null, and
          // then nothing is shown.
          do {
            if (!iterator.hasNext()) {
              break;
            }
            AlarmObjectAlarms candidate = iterator.next();
            if (candidate.getId().equalsIgnoreCase(id)) {
              alarm = candidate;
              break;
            }
          } while (true);
        }
        if (alarm != null) {
          if (wrapper.appRestResult.getResultText() != null && wrapper.appRestResult.getResultText()
            .length() > 0) {
            String problem = alarm.getProblem();
            String message = wrapper.appRestResult.getResultText();
            AlertDialog alertDialog = null;
            // A detached fragment builds no dialog, so the dialog field becomes null below.
            if (getActivity() != null) {
              TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
              // Devices with a phone radio get a call button backed by PhoneCallListener plus a
              // cancel button; other devices get only a dismiss button.
              if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                alertDialog = new AlertDialog.Builder(getActivity()).setTitle(problem)
                  .setMessage(message)
                  .setNeutralButton(getString(R.string.btnCancel), DialogDismissListener.DISMISS_NEUTRAL)
                  .setPositiveButton(getString(R.string.alarm_call), new PhoneCallListener(this))
                  .create();
              } else {
                alertDialog = new AlertDialog.Builder(getActivity()).setTitle(problem)
                  .setMessage(message)
                  .setPositiveButton(getString(R.string.btnCancel), DialogDismissListener.DISMISS_POSITIVE)
                  .create();
              }
            }
            dialog = alertDialog;
            if (dialog != null) {
              dialog.show();
            }
          } else {
            Intent intent = new Intent(getActivity(), AlarmCancelActivity.class);
            intent.putExtra("model", alarm);
            startActivity(intent);
          }
        }
      }
      // The list is rebuilt from the stored overview after every 200 result, even while a reload
      // is pending.
      showAlarms();
    }
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

  }
}
