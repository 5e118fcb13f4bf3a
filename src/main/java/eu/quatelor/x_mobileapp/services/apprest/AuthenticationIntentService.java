/*
 * Background worker that turns Intents into asynchronous account calls on the REST service and
 * reports each outcome as an EventBus event. Callers go through enqueueWork, and onHandleWork then
 * reads the action string. It pulls the extras that action needs and either enqueues the call
 * inline or hands off to one of the public methods below. Every method reaches the service through
 * the static XmobileApplication.restService, and each reply is handled later by a Retrofit
 * callback, mostly the per-action callback classes in this package. Login is the one path that
 * also writes shared state: the application's signedIn flag.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import callbacks.CheckCredentialsCallback;
import callbacks.ResetCredentialsCallback;
import callbacks.ResetPasswordRequestCallback;
import callbacks.AcceptTermsCallback;

import android.content.Context;
import android.content.Intent;

import app.result.AcceptTermsResult;
import app.result.AppRestResponseResult;
import app.result.CheckCredentialsResult;
import app.result.ChangePasswordResult;
import app.result.DeleteAccountResult;
import app.result.ErrorDetailResult;
import app.result.ErrorResult;
import app.result.HttpResponseResult;
import app.result.ParcelOnlyResult;
import app.result.ResetPasswordResult;
import app.result.RawResponseResult;
import app.result.ResponseResult;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.Info;
import eu.dorrivik.service2.request.ChangePasswordRequest;
import eu.dorrivik.service2.request.DeleteAccountRequest;
import eu.dorrivik.service2.request.LoginRequest;
import eu.dorrivik.service2.request.RegisterRequest;
import eu.dorrivik.service2.request.ResetCredentialsRequest;
import eu.dorrivik.service2.request.ResetPasswordRequest;
import eu.dorrivik.service2.request.SetCredentialsRequest;
import eu.dorrivik.service2.response.AppRestResult;
import eu.dorrivik.service2.response.Credential;
import eu.quatelor.x_mobileapp.XmobileApplication;

import event.ExceptionEvent;
import handlers.LogoutCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.JobIntentService;

/**
 * Runs the account actions against the REST service. Each action builds a request, queues it
 * without waiting, and hands the outcome to the EventBus. A missing configuration is reported with
 * the same result class the matching callback produces, so each action always yields one result
 * type.
 */
@SuppressWarnings("FieldCanBeLocal")
public class AuthenticationIntentService extends JobIntentService {

    public static final int NO_FLAGS = 0;

    /**
     * Callers start work here. The Intent's action string selects the handler in onHandleWork, and
     * each case there lists the extras it reads. 1060 is passed on with this class.
     */
    public static void enqueueWork(Context context, Intent intent) {
        // The job id 1060 is handed to JobIntentService together with this class; JobIntentService
        // expects every enqueue for one class to use the same id, so all work for this service
        // should come through here.
        enqueueWork(context, AuthenticationIntentService.class,
                1060, intent);
    }

    @Override
    public final void onHandleWork(Intent intent) {
        // Any exception thrown while reading extras, building a request or enqueueing a call is
        // caught at the end and turned into an ExceptionEvent, so the job finishes instead of
        // failing.
        try {
            final String action = intent.getAction();
            // An Intent with no action posts nothing at all, and an action that matches no case
            // below falls out of the switch just as silently, so subscribers get no event in
            // either case.
            if (action == null) {
                return;
            }
            switch (action) {
                // Takes no extras; the request sent carries only app info built from this
                // service's context and the rest service's configuration.
                case "eu.quatelor.x_mobileapp.services.apprest.action.RESET_REGISTER_REQUEST": {
                    sendRegisterRequest();
                    break;
                }
                case "eu.quatelor.x_mobileapp.services.apprest.action.REGISTER": {
                    String email = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME");
                    String password = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD");
                    String captcha = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA");
                    // register takes the password first and the email second, the reverse of login
                    // below, so keep the argument order in step if either signature changes.
                    register(password, email, captcha);
                    break;
                }
                case "eu.quatelor.x_mobileapp.services.apprest.action.LOGIN": {
                    String email = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME");
                    String password = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD");
                    String captcha = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA");
                    login(email, password, captcha);
                    break;
                }
                // Logout is enqueued inline and LogoutCallback is given this service; a missing
                // configuration is posted as a RawResponseResult.
                case "eu.quatelor.x_mobileapp.services.apprest.action.LOGOUT":
                    try {
                        XmobileApplication.restService.getService().Logout()
                                .enqueue(new LogoutCallback(this));
                    } catch (NoConfigException e) {
                        EventBus.getDefault().post(new RawResponseResult(e));
                    }
                    break;
                case "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_CHANGE_PASSWORD": {
                    // PASSWORD is the current password here and NEW_PASSWORD its replacement.
                    String password = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD");
                    String newPassword = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.NEW_PASSWORD");
                    String captcha = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA");
                    changePassword(password, newPassword, captcha);
                    break;
                }
                case "eu.quatelor.x_mobileapp.services.apprest.action.RESET_PASSWORD_REQUEST": {
                    intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA"); // value is read but not used
                    sendResetPasswordRequest();
                    break;
                }
                case "eu.quatelor.x_mobileapp.services.apprest.action.RESET_PASSWORD": {
                    String captcha = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA");
                    String email = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME");
                    // resetPassword takes the captcha first, then the email read from the USERNAME
                    // extra.
                    resetPassword(captcha, email);
                    break;
                }
                case "eu.quatelor.x_mobileapp.services.apprest.action.RESET_CREDENTIALS": {
                    // Only the credential type is sent, and a missing configuration for this
                    // action is posted as a plain ErrorResult.
                    String credentialType = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIAL_TYPE");
                    ResetCredentialsRequest request = new ResetCredentialsRequest();
                    request.setType(credentialType);
                    try {
                        XmobileApplication.restService.getService().ResetCredentials(request)
                                .enqueue(new ResetCredentialsCallback());
                    } catch (NoConfigException e) {
                        EventBus.getDefault().post(new ErrorResult(e));
                    }
                    break;
                }
                case "eu.quatelor.x_mobileapp.services.apprest.action.SET_CREDENTIALS": {
                    String credentialType = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIAL_TYPE");
                    // getParcelableArrayListExtra gives null when the CREDENTIALS extra is absent,
                    // and that null is passed on unchanged to setCredentials.
                    ArrayList<Credential> credentialList = intent
                            .getParcelableArrayListExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIALS");
                    String captcha = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA");
                    setCredentials(credentialType, credentialList, captcha);
                    break;
                }
                case "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_VALIDATE_CREDENTIALS": {
                    try {
                        // If either the service holder or the service is null, nothing is sent and
                        // a missing configuration is reported.
                        if (XmobileApplication.restService != null &&
                                XmobileApplication.restService.getService() != null) {
                            XmobileApplication.restService.getService().CheckCredentials()
                                    .enqueue(new CheckCredentialsCallback());
                        } else {
                            EventBus.getDefault().post(new CheckCredentialsResult(new NoConfigException()));
                        }
                    } catch (NoConfigException e) {
                        EventBus.getDefault().post(new CheckCredentialsResult(e));
                    }
                    break;
                }
                case "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_DELETE_ACCOUNT": {
                    String password = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD");
                    String captcha = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA");
                    deleteAccount(password, captcha);
                    break;
                }
                // AcceptTerms takes no arguments, so no extras are read for this action.
                case "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_ACCEPT_TERMS": {
                    try {
                        XmobileApplication.restService.getService().AcceptTerms()
                                .enqueue(new AcceptTermsCallback());
                    } catch (NoConfigException e) {
                        EventBus.getDefault().post(new AcceptTermsResult(e));
                    }
                    break;
                }
            }
        } catch (Exception e) { // any failure is reported as a generic event
            // The event carries neither the exception nor the action, so subscribers cannot tell
            // which request failed.
            EventBus.getDefault().post(new ExceptionEvent());
        }
    }

    /**
     * Fills captcha and email before checking the configuration, then enqueues with
     * ResetPasswordCallback, which posts ResetPasswordResult too. getService is called once for
     * the null test and once to send; a NoConfigException from either call lands in the catch.
     */
    public final void resetPassword(String captcha, String email) {
        ResetPasswordRequest request = new ResetPasswordRequest();
        request.setCaptcha(captcha);
        request.setEmail(email);
        try {
            if (XmobileApplication.restService != null &&
                    XmobileApplication.restService.getService() != null) {
                XmobileApplication.restService.getService().ResetPassword(request)
                        .enqueue(new ResetPasswordCallback());
            } else {
                EventBus.getDefault().post(new ResetPasswordResult(new NoConfigException()));
            }
        } catch (NoConfigException e) {
            EventBus.getDefault().post(new ResetPasswordResult(e));
        }
    }

    /**
     * Sends no user input: the body is an Info built from the base context, with the app type
     * copied from the rest service's configuration. A null service and a thrown NoConfigException
     * are both posted as HttpResponseResult.
     */
    public final void sendResetPasswordRequest() {
        try {
            if (XmobileApplication.restService != null &&
                    XmobileApplication.restService.getService() != null) {
                AppRest service = XmobileApplication.restService.getService();
                Info info = new Info(getBaseContext());
                info.setAppType(XmobileApplication.restService.getConfig().getAppType());
                service.ResetPasswordRequest(info).enqueue(new ResetPasswordRequestCallback());
            } else {
                EventBus.getDefault().post(new HttpResponseResult(new NoConfigException()));
            }
        } catch (NoConfigException e) {
            EventBus.getDefault().post(new HttpResponseResult(e));
        }
    }

    public final void deleteAccount(String password, String captcha) {
        DeleteAccountRequest request = new DeleteAccountRequest();
        request.setPassword(password);
        // The captcha is set only when it is non-null and non-empty, so an Intent with CAPTCHA set
        // to an empty string sends the same request as one without it.
        if ((captcha != null) && (!captcha.isEmpty())) {
            request.setCaptcha(captcha);
        }
        try {
            // A NoConfigException from getService becomes a DeleteAccountResult, the type
            // DeleteAccountCallback also posts.
            XmobileApplication.restService.getService().DeleteAccount(request)
                    .enqueue(new DeleteAccountCallback());
        } catch (NoConfigException e) {
            EventBus.getDefault().post(new DeleteAccountResult(e));
        }
    }

    /**
     * password is the current one and goes to setOldPassword; newPassword goes to setNewPassword.
     */
    public final void changePassword(String password, String newPassword, String captcha) {
        ChangePasswordRequest request = new ChangePasswordRequest();

        request.setNewPassword(newPassword);
        request.setOldPassword(password);
        // Same captcha rule as deleteAccount: null and empty both leave it unset.
        if ((captcha != null) && (!captcha.isEmpty())) {
            request.setCaptcha(captcha);
        }
        try {
            if (XmobileApplication.restService != null &&
                    XmobileApplication.restService.getService() != null) {
                XmobileApplication.restService.getService().ChangePassword(request)
                        .enqueue(new ChangePasswordCallback());
            } else {
                EventBus.getDefault().post(new ChangePasswordResult(new NoConfigException()));
            }
        } catch (NoConfigException e) {
            EventBus.getDefault().post(new ChangePasswordResult(e));
        }
    }

    public final void login(String email, String password, String captcha) {
        // The request and its Info are both built from the base context; the Info also gets the
        // configured app type and a fixed OS name.
        LoginRequest request = new LoginRequest(this.getBaseContext());
        request.setEmail(email);
        request.setPassword(password);
        Info info = new Info(this.getBaseContext());
        info.setAppType(XmobileApplication.restService.getConfig().getAppType());
        info.setAppOS("Android");
        request.setInfo(info);
        // Only null is skipped here, so an empty captcha is still set, unlike in deleteAccount and
        // changePassword.
        if (captcha != null) {
            request.setCaptcha(captcha);
        }
        try {
            XmobileApplication.restService.getService().Login(request)
                    .enqueue(new Callback<AppRestResult>() {
                        @Override
                        public void onResponse(Call<AppRestResult> call,
                                               Response<AppRestResult> response) {
                            ResponseResult result;
                            XmobileApplication baseApp = ((XmobileApplication) getApplicationContext());
                            // signedIn becomes true only after a login reply without an error
                            // body. An error reply or a failed call sets it to false.
                            if (response.errorBody() != null) {
                                baseApp.signedIn = false;
                                // The error reply is turned into a ResponseResult by the rest
                                // service's getErrorResult, the same helper the callback classes
                                // use.
                                result = XmobileApplication.restService
                                        .getErrorResult(ResponseResult.class, response);
                            } else {
                                baseApp.signedIn = true;
                                result = new ResponseResult(response);
                            }
                            EventBus.getDefault().post(result);
                        }

                        @Override
                        public void onFailure(Call<AppRestResult> call, Throwable t) {
                            ((XmobileApplication) getApplicationContext()).signedIn = false;
                            EventBus.getDefault().post(new ResponseResult(t));
                        }
                    });
        } catch (NoConfigException e) {
            // A missing configuration posts a ResponseResult but leaves signedIn as it was.
            EventBus.getDefault().post(new ResponseResult(e));
        }
    }

    public final void register(String password, String email, String captcha) {
        RegisterRequest request = new RegisterRequest();
        request.setEmail(email);
        // The captcha is set as given, including null or empty.
        request.setCaptcha(captcha);
        request.setPassword(password);
        try {
            XmobileApplication.restService.getService().Register(request)
                    .enqueue(new RegisterCallback());
        } catch (NoConfigException e) {
            EventBus.getDefault().post(new ParcelOnlyResult(e));
        }
    }

    /**
     * Works like sendResetPasswordRequest: an Info with the configured app type is sent, and
     * RegisterRequestCallback posts an AppRestResponseResult, the same type both
     * missing-configuration paths post.
     */
    public final void sendRegisterRequest() {
        try {
            if (XmobileApplication.restService != null &&
                    XmobileApplication.restService.getService() != null) {
                AppRest service = XmobileApplication.restService.getService();
                Info info = new Info(getBaseContext());
                info.setAppType(XmobileApplication.restService.getConfig().getAppType());
                service.RegisterRequest(info).enqueue(new RegisterRequestCallback());
            } else {
                EventBus.getDefault().post(new AppRestResponseResult(new NoConfigException()));
            }
        } catch (NoConfigException e) {
            EventBus.getDefault().post(new AppRestResponseResult(e));
        }
    }

    public final void setCredentials(String credentialType, List<Credential> credentialList,
                                String captcha) {
        SetCredentialsRequest request = new SetCredentialsRequest();
        request.setType(credentialType);
        // The list and captcha are set as passed, so a null list from a missing CREDENTIALS extra
        // reaches the request as null.
        request.setCredentials(credentialList);
        request.setCaptcha(captcha);
        try {
            if (XmobileApplication.restService != null &&
                    XmobileApplication.restService.getService() != null) {
                XmobileApplication.restService.getService().SetCredentials(request)
                        .enqueue(new SetCredentialsCallback());
            } else {
                EventBus.getDefault().post(new ErrorDetailResult(new NoConfigException()));
            }
        } catch (NoConfigException e) {
            EventBus.getDefault().post(new ErrorDetailResult(e));
        }
    }
}
