/*
 * Turns queued intents into REST calls about the alarm object's contact lists, contact members,
 * roles, holiday infos, invitations and security question. onHandleWork reads the action and its
 * extras, then either starts the request inline or hands off to one of the public helper methods.
 * Each helper builds its request from the shared AppConfig.authConfig: auth type, auth ref and the
 * alarm object's reference. When getService throws NoConfigException, the error takes the same
 * route as a network failure, through the callback's onFailure or a directly posted error result.
 * The two nested result classes carry an error or a list of contact members across a Parcel.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import callbacks.ContactMemberSetCallback;
import callbacks.SecurityInfoGetCallback;
import callbacks.SecurityQuestionGetCallback;
import callbacks.SecurityQuestionSetCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.util.Log;

import app.result.ContactsListResult;
import app.result.ServerResult;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.dorrivik.service2.request.InviteObjectContactMemberRequest;
import eu.dorrivik.service2.request.InviteObjectContactMemberRevokeRequest;
import eu.dorrivik.service2.request.SetObjectContactHolidayInfosRequest;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.dorrivik.service2.request.SetObjectContactsRequest;
import eu.dorrivik.service2.request.SetSecurityQuestionRequest;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import data.ContactsCache;

import app.config.AppConfig;

import callbacks.ContactListsWithOptionsCallback;
import event.ExceptionEvent;
import callbacks.HolidayInfosGetCallback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.JobIntentService;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs contact, holiday-info, invitation and security-question requests from queued intents. Each
 * branch only enqueues an asynchronous call, and outcomes arrive later as events on
 * EventBus, never as return values.
 */
public class ContactIntentService extends JobIntentService {

    /**
     * Log tag, used when a member-set intent arrives without its payload.
     */
    public static final String TAG = ContactIntentService.class.getSimpleName();
    /**
     * JobIntentService.enqueueWork expects one job id for all work sent to the same service class,
     * so every intent goes through this single constant.
     */
    private static final int JOB_ID = 1070;

    /**
     * Intent actions that onHandleWork compares by string equality; the values matter only as
     * switch keys, so senders must use these constants.
     */
    private static final String ACTION_SET_CONTACT_LIST = "nl.dorrivik.dorrivik.service.action.CONTACT_LIST_SET";
    /**
     * onHandleWork answers this action by fetching the contact lists from the server, the same as
     * for any unrecognised action.
     */
    private static final String ACTION_SET_OBJECT_CONTACTS = "nl.dorrivik.dorrivik.service.action.CONTACTS_SET";
    /**
     * onHandleWork answers this action by uploading the lists carried in
     * PARAM_EXTRA_CONTACT_LISTS.
     */
    private static final String ACTION_GET_OBJECT_CONTACTS = "nl.dorrivik.dorrivik.service.action.CONTACTS_GET";
    private static final String ACTION_GET_ROLES = "nl.dorrivik.dorrivik.service.action.CONTACTS_ROLES_GET";
    private static final String ACTION_GET_OBJECT_CONTACTS_MEMBERS = "nl.dorrivik.dorrivik.service.action.CONTACTS_MEMBERS_GET";
    private static final String ACTION_GET_OBJECT_CONTACTS_MEMBERS_AUTH_TYPE = "nl.dorrivik.dorrivik.service.action.ACTION_CONTACT_MEMBERS_GET_AUTHTYPE";
    private static final String ACTION_SET_OBJECT_CONTACTS_MEMBER = "nl.dorrivik.dorrivik.service.action.CONTACTS_MEMBERS_SET";
    private static final String ACTION_INVITE_PERSON = "nl.dorrivik.dorrivik.service.action.ACTION_INVITE_PERSON";
    private static final String ACTION_REVOKE_INVITE = "nl.dorrivik.dorrivik.service.action.ACTION_REVOKE_INVITE_";
    private static final String ACTION_GET_HOLIDAY_INFOS = "nl.dorrivik.dorrivik.service.action.GET_HOLIDAY_INFO";
    private static final String ACTION_SET_HOLIDAY_INFOS = "nl.dorrivik.dorrivik.service.action.SET_HOLIDAY_INFO";
    /**
     * Fetches contact lists with the fixed option value "phones".
     */
    private static final String ACTION_GET_CONTACT_LISTS_WITH_OPTIONS = "nl.dorrivik.dorrivik.service.action.GET_WITH_OPTIONS";

    /**
     * No start helper is shown for these three actions; senders build the intent themselves and
     * pass it to enqueueIntent.
     */
    private static final String ACTION_GET_SECURITY_INFO = "nl.dorrivik.dorrivik.service.action.ACTION_GET_SECURITY_INFO";
    private static final String ACTION_GET_SECURITY_QUESTION = "nl.dorrivik.dorrivik.service.action.ACTION_GET_SECURITY_QUESTION";
    private static final String ACTION_SET_SECURITY_QUESTION = "nl.dorrivik.dorrivik.service.action.ACTION_SET_SECURITY_QUESTION";

    /**
     * Intent extra keys; each one must match between the code that puts the extra and the branch
     * in onHandleWork that reads it.
     */
    private static final String PARAM_EXTRA_CONTACT_LISTS = "nl.dorrivik.dorrivik.service.params.CONTACT_LISTS";
    private static final String PARAM_EXTRA_CONTACT_ID = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_CONTACT_ID";
    private static final String PARAM_EXTRA_APP_TYPE = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_APP_TYPE";
    private static final String PARAM_EXTRA_SEQURITY_QUESTION = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SEQURITY_QUESTION";
    private static final String PARAM_EXTRA_SEQURITY_ANSWER = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SEQURITY_ANSWER";
    private static final String PARAM_EXTRA_TO_EMAIL = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_TO_EMAIL";
    private static final String PARAM_EXTRA_FROM_NAME = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_FROM_NAME";
    private static final String PARAM_EXTRA_COMMENT = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_COMMENT";
    private static final String PARAM_EXTRA_OBJECTDETAILS = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_OBJECTDETAILS";
    /**
     * Holds a Contants.CONTACT_TYPE as a Serializable extra, cast back in the member branches.
     */
    private static final String PARAM_EXTRA_CONTACT_TYPE = "nl.dorrivik.dorrivik.service.params.CONTACT_TYPE";
    private static final String PARAM_EXTRA_AUTHTYPE = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHTYPE";
    /**
     * Holds the list name passed to the auth-type member request.
     */
    private static final String PARAM_EXTRA_OPTIONS = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_OPTIONS";
    private static final String PARAM_EXTRA_CONTACT = "nl.dorrivik.dorrivik.service.params.CONTACT";
    private static final String PARAM_EXTRA_HOLIDAY_INFO = "nl.dorrivik.dorrivik.service.params.HOLIDAY_INFO";

    // starts a loader thread and creates a handler on its looper; the handler is not kept
    static {
        HandlerThread loaderThread = new HandlerThread("getconfighandler-loader");
        loaderThread.start();
        new Handler(loaderThread.getLooper());
    }

    /**
     * Sends ACTION_SET_OBJECT_CONTACTS, which onHandleWork answers by fetching the contact lists
     * from the server through loadContactLists.
     */
    public static void startLoadContacts(Context context) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_SET_OBJECT_CONTACTS);
        enqueueIntent(context, intent);
    }

    /**
     * Sends ACTION_GET_OBJECT_CONTACTS, which onHandleWork answers by uploading these lists
     * through setContacts.
     */
    public static void startSaveContacts(Context context, ArrayList<ContactsList> lists) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_GET_OBJECT_CONTACTS);
        intent.putParcelableArrayListExtra(PARAM_EXTRA_CONTACT_LISTS, lists);
        enqueueIntent(context, intent);
    }

    /**
     * The id is read back under PARAM_EXTRA_CONTACT_ID, sent as the contact list id and also
     * handed to HolidayInfosGetCallback along with this service.
     */
    public static void startGetHolidayInfo(Context context, String contactId) {
        Intent intent = new Intent(context, ContactIntentService.class);
        intent.setAction(ACTION_GET_HOLIDAY_INFOS);
        intent.putExtra(PARAM_EXTRA_CONTACT_ID, contactId);
        enqueueIntent(context, intent);
    }

    /**
     * Public, so callers can enqueue any action listed above; JobIntentService then delivers the
     * intents to onHandleWork one at a time on a background thread.
     */
    public static void enqueueIntent(Context context, Intent intent) {
        ContactIntentService.enqueueWork(context, ContactIntentService.class, JOB_ID, intent);
    }

    @Override
    public final void onHandleWork(Intent intent) {
        try {
            final String action = intent.getAction();
            // An intent without an action is dropped with no event.
            if (action == null) {
                return;
            }

            switch (action) {
                // Accepted but does nothing, unlike an unknown action, which would reload the
                // contact lists.
                case ACTION_SET_CONTACT_LIST:
                    break;
                case ACTION_GET_SECURITY_INFO:
                    // A missing extra yields null, which is passed to the server as is.
                    final String appType = intent.getStringExtra(PARAM_EXTRA_APP_TYPE);
                    try {
                        XmobileApplication.restService.getService().GetSecurityInfo(appType).enqueue(new SecurityInfoGetCallback());
                    } catch (NoConfigException e) {
                        // getService failed before any call existed, so the callback's onFailure
                        // gets a null Call and the NoConfigException, and listeners get the same
                        // kind of event as for a network error.
                        new SecurityInfoGetCallback().onFailure(null, e);

                    }
                    break;
                case ACTION_GET_SECURITY_QUESTION:
                    try {
                        XmobileApplication.restService.getService().GetSecurityQuestion().enqueue(new SecurityQuestionGetCallback());
                    } catch (NoConfigException e) {
                        new SecurityQuestionGetCallback().onFailure(null, e);

                    }
                    break;
                case ACTION_SET_SECURITY_QUESTION:
                    // Both values go into SetSecurityQuestionRequest unchecked; null is possible
                    // if the extra is absent.
                    String question = intent.getStringExtra(PARAM_EXTRA_SEQURITY_QUESTION);
                    String answer = intent.getStringExtra(PARAM_EXTRA_SEQURITY_ANSWER);
                    try {
                        SetSecurityQuestionRequest request = new SetSecurityQuestionRequest();
                        request.setQuestion(question);
                        request.setAnswer(answer);
                        XmobileApplication.restService.getService().SetSecurityQuestion(request).enqueue(new SecurityQuestionSetCallback());
                    } catch (NoConfigException e) {
                        new SecurityQuestionSetCallback().onFailure(null, e);

                    }
                    break;
                case ACTION_GET_ROLES:
                    try {
                        // The role request is keyed by the shared auth config and the alarm
                        // object's reference; nothing from the intent is used.
                        XmobileApplication.restService.getService().GetObjectContactRoles(AppConfig.authConfig.authType, AppConfig.authConfig.authRef, AppConfig.authConfig.alarmObjectDetails.getReference()).enqueue(new ContactRolesGetCallback());
                    } catch (NoConfigException e) {
                        new ContactRolesGetCallback().onFailure(null, e);

                    }
                    break;
                case ACTION_INVITE_PERSON:
                    // The extras go straight to inviteContactMember; a missing object-details
                    // extra makes that method throw, and the outer catch turns this into an
                    // ExceptionEvent.
                    String contactId = intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                    String contactName = intent.getStringExtra(PARAM_EXTRA_TO_EMAIL);
                    String fromName = intent.getStringExtra(PARAM_EXTRA_FROM_NAME);
                    String email = intent.getStringExtra(PARAM_EXTRA_TO_EMAIL);
                    String comment = intent.getStringExtra(PARAM_EXTRA_COMMENT);
                    AlarmObjectDetails details = intent.getParcelableExtra(PARAM_EXTRA_OBJECTDETAILS);

                    inviteContactMember(contactId, contactName, fromName, email, comment, details);
                    break;
                case ACTION_REVOKE_INVITE:
                    String revokeContactId = intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                    revokeInvite(revokeContactId);
                    break;
                case ACTION_GET_OBJECT_CONTACTS:
                    // A missing extra gives null, which setContacts puts into the request
                    // unchanged.
                    ArrayList<ContactsList> contacts = intent.getParcelableArrayListExtra(PARAM_EXTRA_CONTACT_LISTS);
                    setContacts(contacts);
                    break;
                case ACTION_SET_OBJECT_CONTACTS:
                    loadContactLists();
                    break;
                case ACTION_GET_OBJECT_CONTACTS_MEMBERS:
                    // getSerializableExtra returns null when the extra is absent, and that null is
                    // sent as the type; a value of another class throws ClassCastException, which
                    // the outer catch reports.
                    Contants.CONTACT_TYPE type = (Contants.CONTACT_TYPE) intent.getSerializableExtra(PARAM_EXTRA_CONTACT_TYPE);

                    try {
                        // The last argument, the option or list name, is always null here; the
                        // callback receives the type so the result can say which type it answers.
                        XmobileApplication.restService.getService().GetObjectContactMembers(AppConfig.authConfig.authType, AppConfig.authConfig.authRef, AppConfig.authConfig.alarmObjectDetails.getReference(), type, null).enqueue(new ContactMembersGetCallback(type));
                    } catch (NoConfigException e) {
                        new ContactMembersGetCallback(type).onFailure(null, e);

                    }
                    break;
                case ACTION_GET_OBJECT_CONTACTS_MEMBERS_AUTH_TYPE:
                    // Unlike the other member request, this one takes the auth type from the
                    // intent and sends neither auth ref nor object reference.
                    String authType = intent.getStringExtra(PARAM_EXTRA_AUTHTYPE);
                    Contants.CONTACT_TYPE contactType = (Contants.CONTACT_TYPE) intent.getSerializableExtra(PARAM_EXTRA_CONTACT_TYPE);
                    String listName = intent.getStringExtra(PARAM_EXTRA_OPTIONS);

                    try {
                        XmobileApplication.restService.getService().GetObjectContactMembers(authType, contactType, listName).enqueue(new ContactMembersAuthTypeCallback(contactType));
                    } catch (NoConfigException e) {
                        new ContactMembersAuthTypeCallback(contactType).onFailure(null, e);

                    }
                    break;
                case ACTION_SET_OBJECT_CONTACTS_MEMBER:
                    SetObjectContactMemberRequest contactMember = intent.getParcelableExtra(PARAM_EXTRA_CONTACT);
                    // A missing payload is only logged; no event is posted, so no listener is
                    // told.
                    if (contactMember == null) {
                        Log.e(TAG, "Contact is empty");
                        return;
                    }
                    try {
                        XmobileApplication.restService.getService().SetObjectContactMember(contactMember).enqueue(new ContactMemberSetCallback());
                    } catch (NoConfigException e) {
                        new ContactMemberSetCallback().onFailure(null, e);

                    }
                    break;
                case ACTION_GET_HOLIDAY_INFOS:
                    // The same id goes into the request and into the callback, together with this
                    // service.
                    String contactListId = intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                    try {
                        XmobileApplication.restService.getService().GetObjectContactHolidayInfos(AppConfig.authConfig.authType, AppConfig.authConfig.authRef, AppConfig.authConfig.alarmObjectDetails.getReference(), contactListId).enqueue(new HolidayInfosGetCallback(this, contactListId));
                    } catch (NoConfigException e) {
                        new HolidayInfosGetCallback(this, contactListId).onFailure(null, e);

                    }
                    break;
                case ACTION_SET_HOLIDAY_INFOS:
                    String holidaysContactListId = intent.getStringExtra(PARAM_EXTRA_CONTACT_ID);
                    // The list may be null if the extra is missing; setHolidayInfos forwards it
                    // unchanged.
                    ArrayList<HolidayInfo> holidayInfo = intent.getParcelableArrayListExtra(PARAM_EXTRA_HOLIDAY_INFO);
                    setHolidayInfos(holidayInfo, holidaysContactListId);
                    break;
                case ACTION_GET_CONTACT_LISTS_WITH_OPTIONS:
                    try {
                        XmobileApplication.restService.getService().GetObjectContactListsWithOptions(AppConfig.authConfig.authType, AppConfig.authConfig.authRef, AppConfig.authConfig.alarmObjectDetails.getReference(), "phones").enqueue(new ContactListsWithOptionsCallback(this));
                    } catch (NoConfigException e) {
                        new ContactListsWithOptionsCallback(this).onFailure(null, e);

                    }
                    break;
                // Any unrecognised action falls back to reloading the contact lists.
                default:
                    loadContactLists();
                    break;

            }
        } catch (Exception ex) {
            // Catches any exception from the branches above, for example a NullPointerException
            // from a null details object, and posts an ExceptionEvent that carries no detail of
            // the cause.
            EventBus.getDefault().post(new ExceptionEvent());
        }
    }

    /**
     * Fetches the object's contact lists and posts one ContactsListResult per call: decoded from
     * the error body, built from a successful reply, or wrapping a failure.
     */
    public final void loadContactLists() {

        try {
            // A null rest service or service object is reported as a NoConfigException result
            // without sending a request; getService may also throw NoConfigException itself, which
            // the outer catch reports the same way.
            if (XmobileApplication.restService!=null && XmobileApplication.restService.getService() != null) {
                XmobileApplication.restService.getService().GetObjectContactsList(AppConfig.authConfig.authType, AppConfig.authConfig.authRef, AppConfig.authConfig.alarmObjectDetails.getReference()).enqueue(new Callback<List<ContactsList>>() {
                    @Override
                    public void onResponse(Call<List<ContactsList>> call, Response<List<ContactsList>> response) {
                        ContactsListResult result;

                        // Retrofit sets errorBody only for non-2xx replies, so a 200 takes the
                        // success branch and a 500 is decoded by getErrorResult into a
                        // ContactsListResult.
                        if (response.errorBody() != null) {
                            result = XmobileApplication.restService.getErrorResult(ContactsListResult.class, response);
                        } else {
                            result = new ContactsListResult(response.code(), response.message());
                            // The successful body is written to the local contacts cache before
                            // the event is posted, so a listener that reads the cache sees the new
                            // lists.
                            new ContactsCache(getBaseContext()).store(response.body());
                            // The result gets its own ArrayList built from the body, not the body
                            // list itself.
                            result.contactsLists = new ArrayList<>(response.body());
                        }

                        EventBus.getDefault().post(result);

                    }

                    @Override
                    public void onFailure(Call<List<ContactsList>> call, Throwable t) {
                        // A network or conversion failure becomes a ContactsListResult holding the
                        // throwable.
                        EventBus.getDefault().post(new ContactsListResult(t));
                    }
                });
            } else {

                // Listeners receive the same ContactsListResult type as for a server reply, here
                // with a NoConfigException.
                EventBus.getDefault().post(new ContactsListResult(new NoConfigException()));

            }
        } catch (NoConfigException e) {
            EventBus.getDefault().post(new ContactsListResult(e));
        }
    }

    /**
     * details must be non-null. Its fields are read before the request is sent, and a null value
     * throws here, which onHandleWork reports as an ExceptionEvent. The contact type is always
     * PERSON.
     */
    public final void inviteContactMember(String contactId, String contactName, String fromName, String email, String comment, AlarmObjectDetails details) {

        InviteObjectContactMemberRequest request = new InviteObjectContactMemberRequest();

        // Auth type, auth ref and object reference come from the shared config, not from the
        // arguments.
        request.setAuthType(AppConfig.authConfig.authType);
        request.setAuthRef(AppConfig.authConfig.authRef);
        request.setReference(AppConfig.authConfig.alarmObjectDetails.getReference());
        request.setContactId(contactId);
        request.setContactName(contactName);

        request.setContactType(Contants.CONTACT_TYPE.PERSON);

        request.setFromName(fromName);
        request.setContactEmail(email);

        // Name, address, city and postal code of the client are copied from details.
        request.setClientName(details.getName());
        request.setClientAddress(details.getAddress());
        request.setClientCity(details.getCity());
        request.setClientZipCode(details.getPostalCode());

        request.setComment(comment);
        try {
            // InviteCallback reports the outcome as an EmptyResult; without a configuration its
            // onFailure gets a null Call.
            XmobileApplication.restService.getService().InviteObjectContactMember(request).enqueue(new InviteCallback());
        } catch (NoConfigException e) {
            new InviteCallback().onFailure(null, e);

        }
    }

    /**
     * Revokes a person invitation for contactId, keyed by the shared auth config;
     * InviteRevokeCallback reports the outcome as a GenericResult.
     */
    public final void revokeInvite(String contactId) {
        InviteObjectContactMemberRevokeRequest request = new InviteObjectContactMemberRevokeRequest();
        request.setAuthType(AppConfig.authConfig.authType);
        request.setAuthRef(AppConfig.authConfig.authRef);
        request.setReference(AppConfig.authConfig.alarmObjectDetails.getReference());
        request.setContactId(contactId);

        // As with inviting, the contact type is always PERSON.
        request.setContactType(Contants.CONTACT_TYPE.PERSON);

        try {
            XmobileApplication.restService.getService().InviteObjectContactMemberRevoke(request).enqueue(new InviteRevokeCallback());
        } catch (NoConfigException e) {
            new InviteRevokeCallback().onFailure(null, e);

        }
    }

    /**
     * Uploads holiday infos; the id passed as contactListId is sent as the request's person id,
     * and HolidayInfosSetCallback posts the outcome.
     */
    public final void setHolidayInfos(List<HolidayInfo> holidayInfos, String contactListId) {
        SetObjectContactHolidayInfosRequest request = new SetObjectContactHolidayInfosRequest();
        request.setAuthType(AppConfig.authConfig.authType);
        request.setAuthRef(AppConfig.authConfig.authRef);
        request.setReference(AppConfig.authConfig.alarmObjectDetails.getReference());
        request.setPersonId(contactListId);

        // The list is sent as given, so an empty list or null goes to the server unchanged.
        request.setHolidayList(holidayInfos);
        try {
            XmobileApplication.restService.getService().SetObjectContactHolidayInfos(request).enqueue(new HolidayInfosSetCallback());
        } catch (NoConfigException e) {
            new HolidayInfosSetCallback().onFailure(null, e);

        }
    }

    /**
     * Uploads the contact lists and posts a ServerResult, either from ContactsSetCallback or
     * directly when no service is available.
     */
    public final void setContacts(List<ContactsList> contacts) {
        try {
            // A null service is checked before use, so a missing configuration yields a
            // ServerResult with a NoConfigException rather than a NullPointerException.
            if (XmobileApplication.restService!=null && XmobileApplication.restService.getService() != null) {
                AppRest service = XmobileApplication.restService.getService();
                SetObjectContactsRequest request = new SetObjectContactsRequest();

                request.setContactList(contacts);
                request.setAuthRef(AppConfig.authConfig.authRef);
                request.setAuthType(AppConfig.authConfig.authType);
                request.setReference(AppConfig.authConfig.alarmObjectDetails.getReference());

                // ContactsSetCallback posts a ServerResult as well, so listeners wait for one
                // event type whatever the outcome.
                service.SetObjectContacts(request).enqueue(new ContactsSetCallback());
            } else {

                EventBus.getDefault().post(new ServerResult(new NoConfigException()));
            }
        } catch (NoConfigException ex) {
            // getService can still throw NoConfigException after the null checks; it is reported
            // the same way.
            EventBus.getDefault().post(new ServerResult(ex));
        }
    }



    /**
     * Error-only result that holds a throwable with code -1 and adds no fields, so a parcel round
     * trip carries only what the base class writes.
     */
    public static final class ErrorOnlyResult extends AppRestBaseResult {

        public ErrorOnlyResult(Throwable throwable) {
            super(-1, throwable);
        }

        /**
         * Reads the base-class fields in the order the base writeToParcel wrote them.
         */
        public ErrorOnlyResult(Parcel in) {
            super(in);
        }

        /**
         * Lets Android recreate the result from a Parcel, as the Parcelable contract expects.
         */
        public static final Creator<ErrorOnlyResult> CREATOR = new Creator<ErrorOnlyResult>() {
            @Override
            public ErrorOnlyResult createFromParcel(Parcel in) {
                return new ErrorOnlyResult(in);
            }

            @Override
            public ErrorOnlyResult[] newArray(int size) {
                return new ErrorOnlyResult[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }

    /**
     * Contact-member result; code -1 marks a failure built from a throwable, and the public fields
     * carry the members and the contact type they belong to.
     */
    public static final class ContactMembersResult extends AppRestBaseResult {

        public ContactMembersResult(Throwable throwable) {
            super(-1, throwable);
        }

        public ContactMembersResult(int code, String message) {
            super(code, message);
        }

        /**
         * Reads in the exact order writeToParcel writes: base fields, then the member list, then
         * the type ordinal.
         */
        public ContactMembersResult(Parcel in) {
            super(in);
            contacts = in.createTypedArrayList(ContactMember.CREATOR);
            int typeOrdinal = in.readInt();
            // -1 restores a null type; any other value indexes values(), so ordinal 2 becomes the
            // third enum constant, and writer and reader must share the same enum order.
            contactType = typeOrdinal == -1 ? null : Contants.CONTACT_TYPE.values()[typeOrdinal];
        }

        public static final Creator<ContactMembersResult> CREATOR = new Creator<ContactMembersResult>() {
            @Override
            public ContactMembersResult createFromParcel(Parcel in) {
                return new ContactMembersResult(in);
            }

            @Override
            public ContactMembersResult[] newArray(int size) {
                return new ContactMembersResult[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * May be null; writeTypedList stores null as a marker that createTypedArrayList turns back
         * into null.
         */
        public List<ContactMember> contacts;
        public Contants.CONTACT_TYPE contactType;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeTypedList(contacts);
            // A null type is written as -1, which the Parcel constructor maps back to null.
            dest.writeInt(this.contactType == null ? -1 : this.contactType.ordinal());
        }
    }

}
