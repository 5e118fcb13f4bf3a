/*
 * Starts the login, registration-captcha and reset-captcha requests through the navigator, and
 * first sends a logout when launched with param_extra_logout. The nested Login request hands the
 * credentials to AuthenticationIntentService and waits on the bus for a ResponseResult. Code 202
 * skips the normal result handling and delivers the request straight to the executor; its navigate
 * opens AcceptTermsActivity. In every other case transform fetches the security question and
 * chains GCM registration.
 */
package eu.quatelor.x_mobileapp.ui.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.request.GcmRegisterRequest;
import app.request.BaseRequest;
import app.request.RegisterCaptchaRequest;
import app.request.RequestExecutor;
import app.request.ResetPasswordCaptchaRequest;
import app.request.ResultTransformer;
import app.result.ResponseResult;
import app.ui.base.BaseActivity;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import eu.quatelor.x_mobileapp.ui.account.terms.AcceptTermsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import request.GetSecurityQuestionRequest;
import request.LogoutRequest;

/** The launcher: e-mail and password log in; from here one registers or resets the password. */
public class LoginActivity extends BaseActivity implements ResultTransformer {

    /**
     * Fields rather than locals, so the click lambdas read whatever text is current when tapped.
     */
    public EditText email;
    public EditText password;

    @Override
    public void initialize(Bundle bundle) {
        setupHeaderRes(R.layout.account_login, R.string.account_login);
        email = findViewById(R.id.accountEmail);
        password = findViewById(R.id.accountPassword);
        findViewById(R.id.accountSubmit).setOnClickListener(v -> navigator.execute(
                new Login(email.getText().toString(), password.getText().toString()), true));
        findViewById(R.id.registerButton).setOnClickListener(v -> navigator.execute(new RegisterCaptchaRequest(), true));
        // The reset request is prefilled with the e-mail as currently typed, which may be empty.
        findViewById(R.id.forgotButton).setOnClickListener(v -> navigator.execute(
                new ResetPasswordCaptchaRequest(email.getText().toString()), true));
        // With param_extra_logout true the screen logs out first; the logout runs on its own
        // RequestExecutor, not on the screen's navigator.
        if (getIntent().getBooleanExtra("param_extra_logout", false)) {
            new RequestExecutor(this).execute(new LogoutRequest(), false);
        }
    }

    /** Signed in: the security question is checked, and the app goes on to the objects. */
    @Override
    public BaseRequest transform(BaseRequest request) {
        // Only a finished Login chains anything; the results of the captcha requests return null
        // here.
        if (!(request instanceof Login)) {
            return null;
        }
        // Runs with the application as its context, not tied to this activity.
        new RequestExecutor(getApplication()).execute(new GetSecurityQuestionRequest(), false);
        // 202 chains nothing; any other code, e.g. 200, returns a GcmRegisterRequest to run next.
        return request.result.getCode() == Login.ACCEPT_TERMS ? null : new GcmRegisterRequest();
    }

    /** LOGIN with the e-mail and password; the session cookie is kept by the rest service. */
    public static final class Login extends BaseRequest<ResponseResult> {
        /** The server's answer when the account is signed in but has terms to accept first. */
        static final int ACCEPT_TERMS = 202;
        final String email;
        final String password;

        Login(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @Override
        public void attach(RequestExecutor manager) {
            super.attach(manager);
            // The credentials reach the service as intent extras; the answer comes back later as a
            // ResponseResult on the bus, caught by onResult.
            Intent intent = new Intent(manager.context, AuthenticationIntentService.class);
            intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.LOGIN");
            intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME", email);
            intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD", password);
            AuthenticationIntentService.enqueueWork(manager.context, intent);
        }

        /**
         * Receives the ResponseResult posted on the default EventBus.
         */
        @Subscribe
        public void onResult(ResponseResult result) {
            this.result = result;
            if (result.getCode() == ACCEPT_TERMS) {
                // On 202 the request unregisters itself, so no further results reach it, and hands
                // itself to the executor directly, bypassing handleResult.
                EventBus.getDefault().unregister(this);
                ((RequestExecutor) owner).deliverResult(this);
            } else {
                // Any other code, success or error, goes through BaseRequest's usual handling.
                handleResult();
            }
        }

        /** Reached only when the terms are to be accepted. */
        @Override
        public void navigate() {
            // manager.context must be an Activity here, or the cast fails after the terms screen
            // has already been started.
            manager.context.startActivity(new Intent(manager.context, AcceptTermsActivity.class));
            ((Activity) manager.context).finish();
        }
    }
}
