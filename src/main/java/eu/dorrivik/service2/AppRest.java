/*
 * Declares the back end's calls as a Retrofit interface, from which AppRestService builds the
 * client. Each method returns a Call for the caller to execute or enqueue. Paths have no leading
 * slash, so they resolve under the end point's own path, which the service ends with a slash. Many
 * object calls name the object with the query parameters authType, authRef and reference. Bodies
 * and typed replies go through the Gson converter. A Call<Void> returns no body, so its outcome is
 * the HTTP status plus, on failure, the error body.
 */
package eu.dorrivik.service2;

import eu.dorrivik.service2.model.ObjectSupportedService;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.model.PushNotification;
import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.response.GetObjectContactTextsResponse;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.dorrivik.service2.model.Info;
import eu.dorrivik.service2.model.LogLine;
import eu.dorrivik.service2.model.UserActionVO;
import eu.dorrivik.service2.request.ChangePasswordRequest;
import eu.dorrivik.service2.request.DeleteAccountRequest;
import eu.dorrivik.service2.request.InviteObjectContactMemberRequest;
import eu.dorrivik.service2.request.InviteObjectContactMemberRevokeRequest;
import eu.dorrivik.service2.request.LoginRequest;
import eu.dorrivik.service2.request.RegisterPushIdentifierRequest;
import eu.dorrivik.service2.request.RegisterRequest;
import eu.dorrivik.service2.request.ResetCredentialsRequest;
import eu.dorrivik.service2.request.ResetPasswordRequest;
import eu.dorrivik.service2.request.SetCredentialsRequest;
import eu.dorrivik.service2.request.SetObjectContactHolidayInfosRequest;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.dorrivik.service2.request.SetObjectContactsRequest;
import eu.dorrivik.service2.request.SetObjectLogRequest;
import eu.dorrivik.service2.request.SetSecurityQuestionRequest;
import eu.dorrivik.service2.response.AcceptTermsResponse;
import eu.dorrivik.service2.response.AppRestResult;
import eu.dorrivik.service2.response.SetObjectTestStateResponse;
import eu.dorrivik.service2.response.ChangePasswordResponse;
import eu.dorrivik.service2.response.CheckCredentialsResponse;
import eu.dorrivik.service2.response.DeleteAccountResponse;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;
import eu.dorrivik.service2.response.GetObjectTextsResponse;
import eu.dorrivik.service2.response.GetSecurityInfoResponse;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The REST calls of the back end, relative to the configured end point. Bodies and replies are
 * JSON; a non-2xx reply carries a ServiceError body. The login session is a cookie.
 */
public interface AppRest {

    // account

    @POST("login")
    Call<AppRestResult> Login(@Body LoginRequest request);

    /**
     * This is a POST with no body and no parameters. Which session it applies to comes only from
     * the cookie the client's jar sends.
     */
    @POST("logout")
    Call<Void> Logout();

    /** Its reply carries the registration captcha in the Captcha-Image header. */
    @POST("register/request")
    Call<AppRestResult> RegisterRequest(@Body Info info);

    /**
     * The RegisterRequest goes as the JSON body. The reply is Void, so a failure shows only as a
     * non-2xx status.
     */
    @POST("register")
    Call<Void> Register(@Body RegisterRequest request);

    /** Its reply carries the reset captcha in the Captcha-Image header. */
    @POST("password/reset/request")
    Call<AppRestResult> ResetPasswordRequest(@Body Info info);

    /**
     * Like Register, this sends a JSON body and gets no body back.
     */
    @POST("password/reset")
    Call<Void> ResetPassword(@Body ResetPasswordRequest request);

    /**
     * Unlike the Void account POSTs, this one returns a typed ChangePasswordResponse body.
     */
    @POST("password/change")
    Call<ChangePasswordResponse> ChangePassword(@Body ChangePasswordRequest request);

    /**
     * The DeleteAccountRequest is the JSON body, and the reply is a typed DeleteAccountResponse.
     */
    @POST("account/delete")
    Call<DeleteAccountResponse> DeleteAccount(@Body DeleteAccountRequest request);

    /**
     * This GET takes no parameters, so it depends on the session cookie. That cookie lives only in
     * the in-memory jar of the AppRestService that made the earlier Login.
     */
    @GET("credentials/check")
    Call<CheckCredentialsResponse> CheckCredentials();

    /**
     * The request object is the whole input, and the reply is Void.
     */
    @POST("credentials/reset")
    Call<Void> ResetCredentials(@Body ResetCredentialsRequest request);

    /**
     * This is a POST on "credentials" with only a JSON body and no reply body.
     */
    @POST("credentials")
    Call<Void> SetCredentials(@Body SetCredentialsRequest request);

    /**
     * There is neither a body nor a query; the account is the one named by the session cookie.
     */
    @POST("terms/accept")
    Call<AcceptTermsResponse> AcceptTerms();

    /**
     * Retrofit leaves the appType parameter out when it is null.
     */
    @GET("security/info")
    Call<GetSecurityInfoResponse> GetSecurityInfo(@Query("appType") String appType);

    /**
     * This reads the question with a GET. The same path with POST sets it.
     */
    @GET("security/question")
    Call<GetSecurityQuestionResponse> GetSecurityQuestion();

    /**
     * This is a POST on the same path as GetSecurityQuestion, returning a generic AppRestResult.
     */
    @POST("security/question")
    Call<AppRestResult> SetSecurityQuestion(@Body SetSecurityQuestionRequest request);

    /**
     * The request body is the only input, and the reply is Void.
     */
    @POST("push/register")
    Call<Void> RegisterPushIdentifier(@Body RegisterPushIdentifierRequest request);

    // an object's contacts

    @GET("objects/contacts")
    Call<List<ContactsList>> GetObjectContactsList(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference);

    /**
     * This uses the same path as GetObjectContactsList but with POST. The object is named inside
     * the body rather than in the query.
     */
    @POST("objects/contacts")
    Call<AppRestResult> SetObjectContacts(@Body SetObjectContactsRequest request);

    /**
     * The reply is a plain JSON array of strings.
     */
    @GET("objects/contacts/roles")
    Call<List<String>> GetObjectContactRoles(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference);

    /**
     * This is the object variant, which needs all three object parameters. contactType goes
     * through Retrofit's string conversion of the enum. contactType and options are each omitted
     * when null.
     */
    @GET("objects/contacts/members")
    Call<List<ContactMember>> GetObjectContactMembers(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference,
            @Query("contactType") Contants.CONTACT_TYPE contactType, @Query("options") String options);

    /** The signed-in user's own contact members of one type. */
    @GET("contacts/members")
    Call<List<ContactMember>> GetObjectContactMembers(@Query("authType") String authType,
            @Query("contactType") Contants.CONTACT_TYPE contactType, @Query("options") String options);

    /**
     * One POST serves several member changes, and the request's action field selects the change;
     * the details screen sends DELETE through it.
     */
    @POST("objects/contacts/member")
    Call<AppRestResult> SetObjectContactMember(@Body SetObjectContactMemberRequest request);

    /**
     * options is sent as given, and the reply is one typed response object rather than a list.
     */
    @GET("objects/contacts/options")
    Call<GetObjectContactListsWithOptionsResponse> GetObjectContactListsWithOptions(
            @Query("authType") String authType, @Query("authRef") String authRef,
            @Query("reference") String reference, @Query("options") String options);

    /**
     * The object trio plus contactId selects one contact's HolidayInfo entries.
     */
    @GET("objects/contacts/holidays")
    Call<List<HolidayInfo>> GetObjectContactHolidayInfos(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference,
            @Query("contactId") String contactId);

    /**
     * This is the POST on the holidays path. The holidays to save and their contact travel in the
     * body.
     */
    @POST("objects/contacts/holidays")
    Call<AppRestResult> SetObjectContactHolidayInfos(@Body SetObjectContactHolidayInfosRequest request);

    /**
     * The invite details are the JSON body, with a generic result back.
     */
    @POST("objects/contacts/invite")
    Call<AppRestResult> InviteObjectContactMember(@Body InviteObjectContactMemberRequest request);

    /**
     * This POST is separate from the invite call and takes its own request type.
     */
    @POST("objects/contacts/invite/revoke")
    Call<AppRestResult> InviteObjectContactMemberRevoke(@Body InviteObjectContactMemberRevokeRequest request);

    // lone worker

    @GET("useractions")
    Call<List<UserActionVO>> GetUserActions();

    /** Sends the action; time is the chosen time's value, the position the last one known. */
    @POST("useractions/send")
    Call<AppRestResult> SendUserAction(@Query("id") String id, @Query("time") Integer time,
            @Query("lat") Double lat, @Query("lon") Double lon);

    // an object's log and schedules

    /** The object's last count lines; with an id, those of the item of that type (a session). */
    @GET("objects/log")
    Call<List<LogLine>> GetLogLines(@Query("authType") String authType, @Query("authRef") String authRef,
            @Query("reference") String reference, @Query("count") int count, @Query("id") String id,
            @Query("type") String type);

    /**
     * The reply is a single typed response object, not a list.
     */
    @GET("objects/log/texts")
    Call<GetObjectTextsResponse> GetObjectTexts(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference);

    /**
     * This is a POST on the same path as GetLogLines, with everything in the body.
     */
    @POST("objects/log")
    Call<AppRestResult> SetObjectLog(@Body SetObjectLogRequest request);

    /**
     * This returns the same HolidayInfo element type as the contact holidays call, but takes no
     * contactId.
     */
    @GET("objects/schedules")
    Call<List<HolidayInfo>> GetObjectSchedules(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference);

    // account settings

    @POST("settings/marketingpush")
    Call<Void> SetMarketingPush(@Query("enabled") boolean enabled);

    // alarms, assistance and the object test

    /** Result code "0" when cancelled; otherwise the code, with the text to show if any. */
    @POST("objects/alarms/cancel")
    Call<AppRestResult> CancelAlarm(@Query("authType") String authType, @Query("authRef") String authRef,
            @Query("reference") String reference, @Query("alarmId") String alarmId);

    /**
     * services is sent as one string query value, exactly as the caller built it.
     */
    @GET("objects/services")
    Call<List<ObjectSupportedService>> GetSupportedServices(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference,
            @Query("services") String services);

    /** The body holds the "Service" (an ObjectSupportedServiceVO) and the "Position", if known. */
    @POST("objects/services/start")
    Call<AppRestResult> StartSupportedService(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference,
            @Query("alarmId") String alarmId, @Body Map<String, Object> service);

    /**
     * This POST names the object in the query only and sends no body.
     */
    @POST("objects/test")
    Call<SetObjectTestStateResponse> SetObjectTestState(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference);

    // objects and push notifications

    /** The signed-in user's objects, one ServiceObject per group. */
    @GET("objects")
    Call<List<ServiceObject>> GetObjects();

    /** The position, where known, is where the user asks from. */
    @POST("objects/details")
    Call<AlarmObjectDetails> GetObjectDetails(@Query("authType") String authType, @Query("authRef") String authRef,
            @Query("reference") String reference, @Body Position position);

    /**
     * This GET takes the object trio and returns one AlarmObjectOverview.
     */
    @GET("objects/overview")
    Call<AlarmObjectOverview> GetObjectOverview(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference);

    /**
     * This GET takes the object trio and returns one typed texts response.
     */
    @GET("objects/contacttexts")
    Call<GetObjectContactTextsResponse> GetObjectContactTexts(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference);

    /** Saves the name, address, postal code and city of the object with the body's reference. */
    @POST("objects/address")
    Call<AppRestResult> SetObjectAddress(@Query("authType") String authType, @Query("authRef") String authRef,
            @Body AlarmObjectDetails details);

    /** The user leaves the object. */
    @POST("objects/exit")
    Call<AppRestResult> SetObjectExit(@Query("authType") String authType, @Query("authRef") String authRef,
            @Query("reference") String reference);

    /** The signed-in user's push notifications, newest first. */
    @GET("push/notifications")
    Call<List<PushNotification>> GetPushNotifications();

    /** Deletes the notifications created at or after the given time. */
    @POST("push/notifications/delete")
    Call<AppRestResult> DeletePushNotifications(@Query("created") long created);
}
