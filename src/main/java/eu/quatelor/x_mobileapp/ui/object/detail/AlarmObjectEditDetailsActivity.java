/*
 * Lets the user edit the name, address, postal code and city of an alarm object passed in the
 * launching intent, and sends the change to the server. initialize fills the four fields from the
 * parcelled AlarmObjectDetails and wires the save, cancel and exit buttons. Save validates the
 * fields, writes the edits back into that same details object and runs a SetAddressRequest through
 * RequestExecutor with this activity as its context. The outcome returns through transform, which
 * either shows the server's error text and keeps the screen open, or closes it.
 */
package eu.quatelor.x_mobileapp.ui.object.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.request.BaseRequest;
import app.request.RequestExecutor;
import app.request.ResultTransformer;
import app.request.SetAddressRequest;
import app.request.SetExitRequest;

import app.result.AppRestResultCarrier;
import app.result.SetAddressResult;

import app.ui.base.BaseActivity;

import app.ui.base.DismissClickListener;

import java.util.Objects;

public class AlarmObjectEditDetailsActivity extends BaseActivity
        implements ResultTransformer {

    /**
     * Set from the intent extra in initialize and then changed in place by the save handler, so
     * the object sent with the request carries the edited values.
     */
    public AlarmObjectDetails details;
    public EditText nameEdit;
    public EditText addressEdit;
    public EditText postalCodeEdit;
    public EditText cityEdit;
    public Button exitButton;
    @Override
    public final void initialize(Bundle savedInstanceState)
    {
        AppInitializer.initialize();
        setupHeaderRes(R.layout.activity_edit_client, R.string.title_edit_client);

        Intent intent = getIntent();
        details = intent.getParcelableExtra("PARAM_ALARM_OBJECT_DETAILS");
        // Without the extra the method returns before any field is looked up, so the edit fields
        // stay null and no button gets a listener.
        if (details == null)
            return;

        details.getName();

        nameEdit = findViewById(R.id.client_name);
        nameEdit.setText(details.getName());

        addressEdit = findViewById(R.id.client_address);
        addressEdit.setText(details.getAddress());

        postalCodeEdit = findViewById(R.id.client_postalcode);
        postalCodeEdit.setText(details.getPostalCode());

        cityEdit = findViewById(R.id.client_city);
        cityEdit.setText(details.getCity());

        Button button = findViewById(R.id.button_save);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    boolean proceed = true;
                    String nameText = nameEdit.getText().toString();
                    String addressText = addressEdit.getText().toString();
                    String postalCodeText = postalCodeEdit.getText().toString();
                    String cityText = cityEdit.getText().toString();

                    // Only empty strings are rejected: a value of only spaces, such as "  " with
                    // length 2, passes and is sent as is. Any single empty field stops the request
                    // and shows the required-fields dialog instead.
                    if ((nameText.length() == 0) ||
                            (addressText.length() == 0) ||
                            (postalCodeText.length() == 0) ||
                            (cityText.length() == 0)) {
                        proceed = false;

                        final AlertDialog.Builder builder = new AlertDialog.Builder(
                                AlarmObjectEditDetailsActivity.this);

                        String msg = getResources().getString(R.string.all_fields_are_required);
                        builder.setMessage(msg);
                        builder.setPositiveButton(android.R.string.ok,
                                new DismissClickListener());

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }

                    if (proceed) {
                        String name = nameEdit.getText().toString();
                        String address = addressEdit.getText().toString();
                        String postalCode = postalCodeEdit.getText().toString();
                        String city = cityEdit.getText().toString();

                        // The edits are written into details before the request is built, so after
                        // a failed request details still holds the new values for the next
                        // attempt.
                        details.setName(name);
                        details.setAddress(address);
                        details.setPostalCode(postalCode);
                        details.setCity(city);

                        SetAddressRequest request = new SetAddressRequest(AlarmObjectEditDetailsActivity.this, details);
                        // Its result comes back through transform, which finishes the activity
                        // only when no error is reported.
                        new RequestExecutor(AlarmObjectEditDetailsActivity.this).execute(request, false);
                    }
                }
            });
        }

        button = findViewById(R.id.button_cancel);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Cancel closes the screen without sending anything and without setting a
                    // result.
                    finish();
                }
            });
        }

        exitButton = findViewById(R.id.button_exit);
        if (exitButton != null) {
            // requireNonNull throws a NullPointerException if the app config is not loaded;
            // otherwise the exit button is always hidden here.
            Objects.requireNonNull(XmobileApplication.appConfig);
            exitButton.setVisibility(View.GONE);
        }
    }



    /**
     * Handles results for both request types. If the result has an error, its text is shown in a
     * dialog and the screen stays open so the user can try again. The result must not be null, or
     * this throws.
     */
    @Override
    public final BaseRequest transform(BaseRequest request)
    {
        if (request instanceof SetAddressRequest)
        {
            SetAddressRequest addressRequest = (SetAddressRequest)request;
            SetAddressResult result = addressRequest.result;
            if (result.getError() != null)
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                String errorText = result.getError().getErrorText();
                builder.setMessage(errorText);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
            else
                finish();
        }
        // Both type checks are separate ifs, so a request matching neither falls through to the
        // final return untouched.
        if (request instanceof SetExitRequest)
        {
            SetExitRequest exitRequest = (SetExitRequest)request;
            AppRestResultCarrier result = exitRequest.result;
            if (result.getError() != null)
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                String errorText = result.getError().getErrorText();
                builder.setMessage(errorText);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
            else
            {
                // Only the exit path reports RESULT_OK, with an empty Intent, to the caller; the
                // address path finishes without setting a result.
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }
        }

        // Every branch returns null, so no follow-up request comes from here.
        return null;
    }

    @Override
    public final boolean showsUpButton() {
        return true;
    }

}
