/*
 * Lets the user add a log line to a session, either as free text or as one of the texts fetched
 * from the server. onCreate reads the session id and reference from saved state or intent extras,
 * seeds the choice list, fetches the object texts with GetObjectTextsAction and shows a progress
 * dialog until the result arrives. The save button sends a SetObjectLogAction with the chosen text
 * and the last known position. transform re-enables the button, dismisses the dialog and, unless
 * the server answers with result code NotInRange, shows a success toast and closes the screen.
 * deliver repeats the button, dialog and NotInRange handling.
 */
package eu.quatelor.x_mobileapp.ui.object.sessionforms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ui.base.BaseActivity;

import svforms.LogTextChoiceListener;

import eu.dorrivik.service2.model.ObjectLogTextVO;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.response.AppRestResult;
import eu.dorrivik.service2.response.GetObjectTextsResponse;
import eu.quatelor.gs.installer.R;

import app.request.BaseRequest;
import app.request.GetObjectTextsAction;
import app.request.RequestExecutor;
import app.request.ResultListener;
import app.request.ResultTransformer;
import app.request.SetObjectLogAction;

import app.result.SetObjectLogResult;
import app.result.LogTextsResult;

import app.core.AppComponent;

import utils.DialogUtils;
import app.service.LocationHolder;

import app.config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SessionFormAddLogLineActivity extends BaseActivity
		implements
		ResultTransformer,
		ResultListener
{

	/**
	 * These keys serve both as intent extras and as saved-state entries, so onCreate can read the
	 * same names from either source.
	 */
	static final String PARAM_EXTRA_SESSION = "SessionFormAddLogLineActivity.PARAM_EXTRA_SESSION";
	static final String PARAM_EXTRA_REFERENCE = "SessionFormAddLogLineActivity.PARAM_EXTRA_REFERENCE";

	public EditText customText;
	public EditText selectionText;

	public ProgressDialog progressDialog;
	public Button saveButton;

	/**
	 * An index into logTexts. 0 is the custom-text entry that populateLogTexts always puts first,
	 * so 0 means the text typed into customText is sent.
	 */
	public int selectedIndex = 0;
	public ArrayList<String> logTexts = new ArrayList<>();
	/**
	 * Taken from the application in onCreate; the save handler reads its location, which may be
	 * null.
	 */
	public LocationHolder locationProvider;

	public String reference;
	public String sessionId;


	public static void hideKeyboard(BaseActivity activity) {
		InputMethodManager inputMethodManager =
				(InputMethodManager) activity.getSystemService(
						Activity.INPUT_METHOD_SERVICE);
		View focusedView = activity.getCurrentFocus();
		// With no focused view, a new unattached View is used, whose window token is null, so the
		// hide call has no window to act on.
		if(focusedView == null)
			focusedView = new View(activity);

		if (inputMethodManager != null)
		{
			inputMethodManager
					.hideSoftInputFromWindow(
							focusedView.getWindowToken(), 0);
		}
	}

	@Override
	public final void initialize(Bundle bundle)
	{
	}

	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_svforms_add_logline);

		// set title
		setTitle("");

		selectionText = findViewById(R.id.logline_selection_text);
		customText = findViewById(R.id.logline_custom_text);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));

		// Seeds logTexts with the custom entry so the selector has one item before the server
		// texts arrive.
		populateLogTexts(null);
		
		// Saved state is read first and holds the values after the activity is recreated; the
		// intent extras are used only when either value is still null.
		if (bundle != null)
		{
			sessionId = bundle.getString(PARAM_EXTRA_SESSION);
			reference = bundle.getString(PARAM_EXTRA_REFERENCE);
		}
		
		if ((sessionId == null) || (reference == null))
		{
			Intent intent = getIntent();
			if (intent != null)
			{
				BaseBundle extras = intent.getExtras();
				if (extras != null)
				{
					sessionId = extras.getString(PARAM_EXTRA_SESSION);
					reference = extras.getString(PARAM_EXTRA_REFERENCE);
				}
			}
		}

		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.showSoftInput(customText, InputMethodManager.SHOW_IMPLICIT);
		customText.requestFocus();

		//Save button
		saveButton = findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View v) {
				
				hideKeyboard(SessionFormAddLogLineActivity.this);
				
				SessionFormAddLogLineActivity.this.selectionText.clearFocus();
				SessionFormAddLogLineActivity.this.selectionText.setFocusableInTouchMode(true);
				SessionFormAddLogLineActivity.this.customText.clearFocus();
				SessionFormAddLogLineActivity.this.customText.setFocusableInTouchMode(true);

				boolean valid = true;

				// Only free text is validated: if it is empty after trimming, such as "   ", an
				// error toast shows and nothing is sent. A chosen server text is not checked.
				if (selectedIndex == 0) {
					if (customText.getText().toString().trim().length() == 0) {
						Toast.makeText(
								SessionFormAddLogLineActivity.this,
								getResources().getText(R.string.svform_add_logline_error)
										.toString(), Toast.LENGTH_LONG).show();
						valid = false;
					}
				}

				if (valid)
				{
					String logText;

					// Free text is sent untrimmed, even though emptiness was checked on the
					// trimmed value.
					if (selectedIndex == 0)
						logText = customText.getText().toString();
					else
						logText = logTexts.get(selectedIndex);

					// The button stays disabled and the dialog stays open until transform or
					// deliver runs for this request.
					saveButton.setEnabled(false);
					progressDialog.setMessage(null);
					progressDialog.show();

					Location location = locationProvider.location;
					Position position = null;
					if (location != null) {
						position = new Position();
						// Coordinates become strings by concatenation, so 52.37 gives "52.37";
						// with no location the position stays null and is sent as null.
						position.setLat("" + location.getLatitude());
						position.setLon("" + location.getLongitude());
					}

					// A missing or empty session id only shows a message with the current time;
					// the request below is still sent.
					if (sessionId == null || sessionId.length() == 0) {
						String message = String
								.format("Geen sessie nummer.\n\n %s",
										new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
												.format(new Date()));
						DialogUtils.showMessage(SessionFormAddLogLineActivity.this, message);
					}

					// The reference sent comes from the current app config, not from the reference
					// field read in onCreate.
					String ref = AppConfig.authConfig.alarmObjectDetails.getReference();
					SetObjectLogAction action = new SetObjectLogAction(ref, sessionId, logText, position);
					new RequestExecutor(SessionFormAddLogLineActivity.this).execute(action, false);
				}
			}
		});

		// set the Cancel on the button
		Button cancel = findViewById(R.id.cancelButton);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View v) {

				hideKeyboard(SessionFormAddLogLineActivity.this);
				SessionFormAddLogLineActivity.this.finish();
			}
		});

		ImageButton selector = findViewById(R.id.logline_select_button);
		selector.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View v) {

				hideKeyboard(SessionFormAddLogLineActivity.this);

				hideKeyboard(SessionFormAddLogLineActivity.this);
				String title = getResources().getText(R.string.spinner_label_select).toString();

				AlertDialog.Builder builder = new AlertDialog.Builder(SessionFormAddLogLineActivity.this);
				builder.setTitle(title);

				// The dialog lists logTexts in order, so a position in the dialog equals an index
				// into logTexts.
				CharSequence[] items = logTexts.toArray(new CharSequence[logTexts.size()]);
				builder.setItems(items, new LogTextChoiceListener(SessionFormAddLogLineActivity.this));

				builder.create().show();
			}
		});

		selector.setVisibility(View.VISIBLE);

		locationProvider = ((AppComponent) getApplication()).getHolder();

		new RequestExecutor(this).execute(new GetObjectTextsAction(), false);

		// Dismissed by transform or deliver when the texts request ends.
		progressDialog.show();
	}

	public final void populateLogTexts(GetObjectTextsResponse response)
	{
		// Each call rebuilds the list from scratch: texts "A", null and "B" give the custom label,
		// "A", "B", since null texts are skipped.
		logTexts.clear();
		logTexts.add(this.getString(R.string.svform_text_add_custom_logline));

		if (response != null)
		{
			if (response.getLogTexts() != null)
			{
				for (ObjectLogTextVO value : response.getLogTexts())
				{
					if (value.getText() != null)
					{
						logTexts.add(value.getText());
					}
				}
			}
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		// Errors while storing are ignored, and super is still called afterwards so the base state
		// is saved.
		try
		{
			outState.putString(PARAM_EXTRA_SESSION, sessionId);
			outState.putString(PARAM_EXTRA_REFERENCE, reference);
		}
		catch (Exception ignored)
		{
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public final void deliver(BaseRequest request)
	{
		// Both deliver and transform reset the button and the dialog, so whichever one runs
		// restores the screen.
		saveButton.setEnabled(true);
		progressDialog.dismiss();

		if(request instanceof SetObjectLogAction)
		{
			SetObjectLogAction logAction = (SetObjectLogAction)request;
			SetObjectLogResult holder = logAction.result;
			AppRestResult appResult = holder != null ? holder.appResult : null;
			// The result code is compared ignoring case, so "notinrange" also matches; its result
			// text, when not null, is shown in a dialog.
			if ((appResult != null) &&
					(appResult.getResultCode() != null) &&
					(appResult.getResultCode().equalsIgnoreCase("NotInRange")))
			{
				String message = holder.appResult.getResultText();
				if (message != null)
				{
					DialogUtils.showMessage(SessionFormAddLogLineActivity.this, message);
				}
			}
		}
	}

	@Override
	public final BaseRequest transform(BaseRequest request)
	{
		saveButton.setEnabled(true);
		progressDialog.dismiss();

		if(request instanceof GetObjectTextsAction)
		{
			GetObjectTextsAction textsAction = (GetObjectTextsAction)request;
			LogTextsResult holder = textsAction.result;

			// A null response leaves only the custom entry in logTexts.
			populateLogTexts(holder.response);
		}

		if (request instanceof SetObjectLogAction)
		{
			SetObjectLogAction logAction = (SetObjectLogAction)request;
			SetObjectLogResult holder = logAction.result;
			// Success is assumed unless NotInRange is reported, so a null result or null appResult
			// also shows the toast and closes the screen.
			boolean success = true;
			AppRestResult appResult = holder != null ? holder.appResult : null;
			if ((appResult != null) &&
					(appResult.getResultCode() != null) &&
					(appResult.getResultCode().equalsIgnoreCase("NotInRange")))
			{
				String message = holder.appResult.getResultText();
				if (message != null)
				{
					DialogUtils.showMessage(SessionFormAddLogLineActivity.this, message);
				}
				success = false;
			}

			if (success)
			{
				Toast.makeText(SessionFormAddLogLineActivity.this, getResources().getText(
						R.string.svform_add_logline_success).toString(), Toast.LENGTH_LONG)
						.show();
				finish();
			}
		}

		return null;
	}
}
