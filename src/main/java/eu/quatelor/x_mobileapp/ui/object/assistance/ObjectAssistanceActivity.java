/*
 * Lets the user pick an assistance service for the object in AppConfig.authConfig and sends a
 * start request after a short countdown. initialize wires the buttons and requests the service
 * list with GetSupportedServicesAction. transform receives the results: it fills the list for that
 * action, and shows a confirmation dialog for StartSupportedServiceAction. Picking a service can
 * show a warning dialog, then either the extra-text input or the countdown; when the countdown
 * ends, sendAssistanceRequest attaches the most accurate last-known location and sends the
 * request. The list, extra-text and countdown modes are switched by toggling the visibility of the
 * shared view fields, and selectedService carries the choice between these steps.
 */
package eu.quatelor.x_mobileapp.ui.object.assistance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.request.BaseRequest;
import app.request.GetSupportedServicesAction;
import app.request.RequestExecutor;
import app.request.ResultTransformer;
import app.request.StartSupportedServiceAction;
import app.result.SupportedServicesResult;

import eu.dorrivik.service2.model.ExtraText;
import eu.dorrivik.service2.model.ObjectSupportedService;
import eu.dorrivik.service2.model.ObjectSupportedServiceVO;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;
import app.config.AppConfig;
import app.config.AuthConfig;
import app.ui.base.BaseActivity;

import java.util.Iterator;
import java.util.List;

import support.AddExtraTextClickListener;
import support.CallContactClickListener;
import support.CancelClickListener;
import support.CountdownClickListener;
import support.RequestSentDialogListener;
import support.SupportedServiceAdapter;

public class ObjectAssistanceActivity extends BaseActivity implements AdapterView.OnItemClickListener, ResultTransformer {
	
	public static final int UNSET_VALUE = 0;
	
	public LocationManager locationManager;
	public List<ObjectSupportedService> supportedServices;
	public ObjectSupportedService selectedService;
	public ListView supportedServicesList;
	public Button callContactButton;
	public Button countdownButton;
	public Button cancelButton;
	public View extraTextContainer;
	public Button addExtraTextButton;
	public EditText extraTextField;
	public TextView extraTextLabel;
	/**
	 * Wall-clock time in milliseconds at which the countdown fires; startCountdown sets it and
	 * countdownTicker compares against it.
	 */
	public long countdownEndTime = 0;
	public int countdownSeconds = 5;
	/**
	 * Created with the activity, so it posts to the thread that built the activity; every
	 * countdown tick runs there.
	 */
	public Handler handler = new Handler();
	/**
	 * Read from the "alarmId" intent extra; it stays null when the extra is absent and is passed
	 * unchanged into the start request.
	 */
	public String alarmId = null;

	@Override
	public void initialize(Bundle savedInstanceState) {
		AppInitializer.isDebugMode();

		setupHeaderText(R.layout.fragment_assistance, getResources().getString(R.string.label_ask_for_assistance) );
		
		alarmId = getIntent().getStringExtra("alarmId");

		supportedServicesList = findViewById(R.id.supported_services_list);
		supportedServicesList.setDivider(null);
		supportedServicesList.setDividerHeight(0);

		callContactButton = findViewById(R.id.button_call_contact);
		callContactButton.setOnClickListener(new CallContactClickListener(this));
		
		countdownButton = findViewById(R.id.button_countdown);
		countdownButton.setOnClickListener(new CountdownClickListener(this));

		cancelButton = findViewById(R.id.button_cancel);

		cancelButton.setOnClickListener(new CancelClickListener(this));
		
		extraTextField = findViewById(R.id.extra_text);
		addExtraTextButton = findViewById(R.id.button_add_extra_text);
		addExtraTextButton.setOnClickListener(new AddExtraTextClickListener(this));
		
		extraTextLabel = findViewById(R.id.extra_text_label);
		
		extraTextContainer = findViewById(R.id.extra_text_container);
		// The screen starts in list mode: extra text, countdown and cancel hidden.
		extraTextContainer.setVisibility(View.GONE);
		
		countdownButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		
		
		// Any exception while building or starting the request, for example a null
		// alarmObjectDetails, is swallowed and the list stays empty.
		try{
			AuthConfig authCfg = AppConfig.authConfig;
			String groupType = authCfg.groupType;
			String groupRef  = authCfg.groupRef;
			String ref 		 = authCfg.alarmObjectDetails.getReference();
			GetSupportedServicesAction action = new GetSupportedServicesAction(
					groupType, 
					groupRef, ref);

			new RequestExecutor(this).execute(action, true);
		}
		catch( Exception e ) {
		}
	}
	
	/**
	 * Returns to list mode. It is used after a send, on pause, and presumably by the cancel
	 * listener.
	 */
	public void showServiceList() {
		extraTextContainer.setVisibility(View.GONE);		
		countdownButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		supportedServicesList.setVisibility(View.VISIBLE);
		callContactButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Requires selectedService and its getExtraText() to be non-null; both callers check
	 * getExtraText first.
	 */
	public void showExtraTextInput() {
		extraTextContainer.setVisibility(View.VISIBLE);
		addExtraTextButton.setText(selectedService.getServiceName().toUpperCase());
		countdownButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);
		supportedServicesList.setVisibility(View.GONE);
		callContactButton.setVisibility(View.GONE);
		
		ExtraText extraText = selectedService.getExtraText();
		
		extraTextLabel.setText(extraText.getLabel());

		// Clears text left from an earlier service before showing this one's placeholder.
		extraTextField.setText("");
		extraTextField.setHint(extraText.getPlaceholder());
		extraTextField.requestFocus();

	}
	
	public void startCountdown() {
		supportedServicesList.setVisibility(View.GONE);
		callContactButton.setVisibility(View.GONE);
		extraTextContainer.setVisibility(View.GONE);
		countdownButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		// With countdownSeconds 5, the end time is now plus 5,000 ms. The product is computed as
		// an int before it is added to the long time.
		countdownEndTime = System.currentTimeMillis() + countdownSeconds * 1000;
		// A zero delay runs the first tick on the next pass of the handler's loop, so the label
		// updates at once.
		handler.postDelayed(countdownTicker, 0);
	}
	
	public void stopCountdown() {
		// Removes every pending post of the ticker; it does nothing when none is pending.
		handler.removeCallbacks(countdownTicker);
	
	}
	
	public Runnable countdownTicker = new Runnable() {
	    @Override
	    public void run() {	
	    	// With 4,300 ms left, seconds is 4. Ticks come every 500 ms, so each value shows about
	    	// twice; % 60 only matters for countdowns over a minute.
	    	long millis = countdownEndTime - System.currentTimeMillis(); 
			int seconds = (int) (millis / 1000) % 60;
			if ( millis <= 0 ) {
				// The ticker is not posted again on this path, so it stops once the request is
				// sent.
				sendAssistanceRequest(ObjectAssistanceActivity.this);
			}
			else {
				try {
					String label = ObjectAssistanceActivity.this.getString(R.string.label_assistance_countdown);
					// Replaces a literal "%s" in the resource text with the seconds padded to two
					// characters, for example " 4".
					label = label.replace("%s", String.format("%2d", seconds) );
					countdownButton.setText(label.toUpperCase());
				} catch ( Exception e ) {
					
				}
				// Posted again even when building the label failed, so the countdown still reaches
				// zero.
				handler.postDelayed(this, 500);
			}
	    }
	};
	
	@Override
	public void onPause() {
		// Leaving the screen cancels a running countdown and resets to the list, so no request
		// fires while the activity is paused.
		super.onPause();
		stopCountdown();
		showServiceList();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void supportButtonClickHandler(View view) {
        // Expects the clicked view's tag to be an Integer index into supportedServices.
        int position = (Integer)view.getTag();
        ObjectSupportedService service = supportedServices.get(position);
        // Set before any dialog, so it stays set even if the user cancels the warning.
        selectedService = service;
        // A non-empty service text is shown as a warning first. OK continues with the same
        // extra-text or countdown choice; Cancel does nothing.
        if ( service.getServiceText() != null && !service.getServiceText().isEmpty() ) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(ObjectAssistanceActivity.this);
	    	builder.setTitle(getResources().getString(R.string.alert_title_assistance_warning));
	    	builder.setMessage(service.getServiceText());
	    	builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int whichButton) {
	    			if ( selectedService.getExtraText() != null ) ObjectAssistanceActivity.this.showExtraTextInput();
	    			else ObjectAssistanceActivity.this.startCountdown();
	    		}
	    	});
	    	builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int whichButton) {
	    		}
	    	});
	    	builder.create().show();
        } else {
	        if ( selectedService.getExtraText() != null ) showExtraTextInput();
	        else startCountdown();
        }
    }
	
	/**
	 * Static, and works on the activity passed in. It always stops the countdown and shows the
	 * list; the rest runs only when a service is selected.
	 */
	public static void sendAssistanceRequest(ObjectAssistanceActivity activity) {
		activity.stopCountdown();
		activity.showServiceList();
		if ( activity.selectedService != null ) {
			activity.locationManager = (LocationManager)activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
			// getProviders(true) returns only the enabled providers.
			List<String> providers = activity.locationManager.getProviders(true);
			Location best = null;
			
			Location location = null;
			// Without fine-location permission no location is read, and the request is sent with a
			// null position.
			if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				Iterator<String> iter = providers.iterator();
				while ( iter.hasNext() ) {
					String provider = iter.next();
					location = activity.locationManager.getLastKnownLocation(provider);
				
			        // Keeps the fix with the smallest accuracy radius: with GPS at 10 m and
			        // network at 50 m, the GPS fix wins.
			        if ( location != null && (best == null || location.getAccuracy() < best.getAccuracy()) ) {
			        	best = location;
			        }
				}
			}

			Position position = null;
			if ( best != null ) {
				position = new Position();
				// Latitude and longitude are sent as their default double-to-string text.
				position.setLat("" + best.getLatitude());
				position.setLon("" + best.getLongitude());
			}

			// Only the service id and its ExtraText object are copied into the value object.
			ObjectSupportedServiceVO selectedServiceVO = new ObjectSupportedServiceVO();
			selectedServiceVO.setServiceId(activity.selectedService.getServiceId());
			selectedServiceVO.setExtraText(activity.selectedService.getExtraText());
		
			AuthConfig authConfig = AppConfig.authConfig;
			StartSupportedServiceAction action = new StartSupportedServiceAction(
					authConfig.groupType,
					authConfig.groupRef,
					authConfig.alarmObjectDetails.getReference(),
					activity.alarmId,
					selectedServiceVO,
					position);

			// The outcome comes back through transform on success or deliver on error.
			new RequestExecutor(activity).execute(action, true);
		}		
	}
	
    @Override
	public void onDestroy() {
		// Removes a pending tick so sendAssistanceRequest cannot run after the activity is
		// destroyed.
		stopCountdown();
		super.onDestroy();
	}
    
    @Override
	public boolean isTitleEnabled()
	{
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// Only shows a toast. Services are chosen through supportButtonClickHandler.
		Toast.makeText(this, "onItemClick ", Toast.LENGTH_LONG).show();
	}

	@Override
	public void deliver(BaseRequest action) {
		ServiceError err = action.getErrorResult().getError();
		if (AppInitializer.isDebugMode()) {
			err.getErrorString();
			err.getErrorText();
		}
		hideProgress();
		Toast.makeText(this, err.getErrorText(), Toast.LENGTH_LONG).show();
	}

	@Override
	public BaseRequest transform(BaseRequest action) {
		if ( AppInitializer.isDebugMode() )
			action.getClass().toString();

		// The list is replaced only when both the response and its service list are non-null;
		// otherwise the previous list stays.
		if ( action instanceof GetSupportedServicesAction ) {
			GetSupportedServicesAction servicesAction = (GetSupportedServicesAction)action;
			SupportedServicesResult response = servicesAction.result;
			if ( response != null ) {
				List<ObjectSupportedService> services = response.supportedServices;
				if ( services != null ) {
					this.supportedServices = services;
					SupportedServiceAdapter itemAdapter = new SupportedServiceAdapter(this, this.supportedServices);
					this.supportedServicesList.setAdapter(itemAdapter);
					this.supportedServicesList.setOnItemClickListener(ObjectAssistanceActivity.this);
				}
			}
		}
		// This is a separate check rather than an else branch; each action type matches at most
		// one of the two.
		if ( action instanceof StartSupportedServiceAction ) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ObjectAssistanceActivity.this);
			builder.setMessage(getResources().getString(R.string.alert_message_assistance_request_send));
			builder.setPositiveButton(android.R.string.ok, new RequestSentDialogListener(ObjectAssistanceActivity.this));
			builder.create().show();
		}
		// Always returns null.
		return null;
	}
}
