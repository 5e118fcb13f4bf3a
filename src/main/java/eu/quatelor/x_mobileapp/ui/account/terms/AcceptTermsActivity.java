/*
 * Lets the user open and accept the terms and the privacy policy. initialize registers this
 * activity as the click listener for the two link buttons and the submit button. onClick opens the
 * terms or privacy URL from string resources in an external viewer. On submit, it sends a
 * TermsRequest through RequestExecutor only when the terms checkbox is ticked. deliver receives a
 * request back, hides the progress indicator and shows the request's error text in a toast.
 */
package eu.quatelor.x_mobileapp.ui.account.terms;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;

import app.request.BaseRequest;
import app.request.RequestExecutor;
import app.request.ResultTransformer;
import app.request.TermsRequest;

import app.ui.base.BaseActivity;

/**
 * We need to ask if user accepts new Terms&Conditions or Privacy policy.
 */
public class AcceptTermsActivity extends BaseActivity implements View.OnClickListener, ResultTransformer {

	public Button submitButton;
	public Button termsButton;
	public Button privacyButton;

	@Override
	public final boolean showsUpButton() {
		return true;
	}

	@Override
	public final void initialize(Bundle savedInstanceState) {

		AppInitializer.initialize();

		setupHeaderRes(R.layout.accept_terms, R.string.account_accept_terms_btn_terms);

		termsButton = this.findViewById(R.id.linkButtonA);
		// OR-ing in the underline flag keeps the button's existing paint flags and adds
		// underlining, so the button reads as a link.
		termsButton.setPaintFlags(termsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		termsButton.setOnClickListener(this);

		privacyButton = this.findViewById(R.id.linkButtonB);
		privacyButton.setOnClickListener(this);
		privacyButton.setPaintFlags(termsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		termsButton.setText(getResources().getString(R.string.account_accept_terms_btn_terms));
		privacyButton.setText(getResources().getString(R.string.account_accept_terms_btn_privacy));

		submitButton = findViewById(R.id.buttonSubmit);
		submitButton.setOnClickListener(this);

	}

	public final void openUrl(final String url){
		// A null or empty URL returns silently, so no ACTION_VIEW intent is started with an empty
		// Uri.
		if (url == null || url.isEmpty()){
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	@Override
	public final void deliver(final BaseRequest request){
		final String errorString = request.getErrorResult().getError().getErrorText();

		// Only a non-empty error text hides the progress indicator and shows the toast. With no
		// error text, deliver does nothing.
		if (errorString != null && errorString.length() > 0) {
			hideProgress();
			Toast.makeText(this, errorString, Toast.LENGTH_LONG).show();
		}
	}

    @Override
    public void onClick(View view) {
		if (view == termsButton){
			openUrl(
				getString(R.string.agree_terms)
			);
		} else if (view == privacyButton){
			openUrl(
				getString(R.string.privacy_link)
			);
		} else if (view == submitButton){

			final CheckBox checkTerms = findViewById(R.id.checkTerms);

			boolean acceptTerms = true;

			// An unticked checkbox gets an inline error message and the method returns before any
			// request is sent.
			if (!checkTerms.isChecked()){
				checkTerms.setError(getResources().getString(R.string.validate_agree_terms));
				acceptTerms = false;
			}

			if (!acceptTerms) {
				return;
			}
			new RequestExecutor(this).execute(new TermsRequest(), true);

		}
    }

    @Override
    public final BaseRequest transform(BaseRequest baseRequest) {

		return null;
	}
}
