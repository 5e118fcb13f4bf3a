package eu.dorrivik.service2;

import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.dorrivik.service2.model.Info;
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
import eu.dorrivik.service2.request.SetSecurityQuestionRequest;
import eu.dorrivik.service2.response.AcceptTermsResponse;
import eu.dorrivik.service2.response.AppRestResult;
import eu.dorrivik.service2.response.ChangePasswordResponse;
import eu.dorrivik.service2.response.CheckCredentialsResponse;
import eu.dorrivik.service2.response.DeleteAccountResponse;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;
import eu.dorrivik.service2.response.GetSecurityInfoResponse;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;

import java.util.List;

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

    @POST("logout")
    Call<Void> Logout();

    /** Its reply carries the registration captcha in the Captcha-Image header. */
    @POST("register/request")
    Call<AppRestResult> RegisterRequest(@Body Info info);

    @POST("register")
    Call<Void> Register(@Body RegisterRequest request);

    /** Its reply carries the reset captcha in the Captcha-Image header. */
    @POST("password/reset/request")
    Call<AppRestResult> ResetPasswordRequest(@Body Info info);

    @POST("password/reset")
    Call<Void> ResetPassword(@Body ResetPasswordRequest request);

    @POST("password/change")
    Call<ChangePasswordResponse> ChangePassword(@Body ChangePasswordRequest request);

    @POST("account/delete")
    Call<DeleteAccountResponse> DeleteAccount(@Body DeleteAccountRequest request);

    @GET("credentials/check")
    Call<CheckCredentialsResponse> CheckCredentials();

    @POST("credentials/reset")
    Call<Void> ResetCredentials(@Body ResetCredentialsRequest request);

    @POST("credentials")
    Call<Void> SetCredentials(@Body SetCredentialsRequest request);

    @POST("terms/accept")
    Call<AcceptTermsResponse> AcceptTerms();

    @GET("security/info")
    Call<GetSecurityInfoResponse> GetSecurityInfo(@Query("appType") String appType);

    @GET("security/question")
    Call<GetSecurityQuestionResponse> GetSecurityQuestion();

    @POST("security/question")
    Call<AppRestResult> SetSecurityQuestion(@Body SetSecurityQuestionRequest request);

    @POST("push/register")
    Call<Void> RegisterPushIdentifier(@Body RegisterPushIdentifierRequest request);

    // an object's contacts

    @GET("objects/contacts")
    Call<List<ContactsList>> GetObjectContactsList(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference);

    @POST("objects/contacts")
    Call<AppRestResult> SetObjectContacts(@Body SetObjectContactsRequest request);

    @GET("objects/contacts/roles")
    Call<List<String>> GetObjectContactRoles(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference);

    @GET("objects/contacts/members")
    Call<List<ContactMember>> GetObjectContactMembers(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference,
            @Query("contactType") Contants.CONTACT_TYPE contactType, @Query("options") String options);

    /** The signed-in user's own contact members of one type. */
    @GET("contacts/members")
    Call<List<ContactMember>> GetObjectContactMembers(@Query("authType") String authType,
            @Query("contactType") Contants.CONTACT_TYPE contactType, @Query("options") String options);

    @POST("objects/contacts/member")
    Call<AppRestResult> SetObjectContactMember(@Body SetObjectContactMemberRequest request);

    @GET("objects/contacts/options")
    Call<GetObjectContactListsWithOptionsResponse> GetObjectContactListsWithOptions(
            @Query("authType") String authType, @Query("authRef") String authRef,
            @Query("reference") String reference, @Query("options") String options);

    @GET("objects/contacts/holidays")
    Call<List<HolidayInfo>> GetObjectContactHolidayInfos(@Query("authType") String authType,
            @Query("authRef") String authRef, @Query("reference") String reference,
            @Query("contactId") String contactId);

    @POST("objects/contacts/holidays")
    Call<AppRestResult> SetObjectContactHolidayInfos(@Body SetObjectContactHolidayInfosRequest request);

    @POST("objects/contacts/invite")
    Call<AppRestResult> InviteObjectContactMember(@Body InviteObjectContactMemberRequest request);

    @POST("objects/contacts/invite/revoke")
    Call<AppRestResult> InviteObjectContactMemberRevoke(@Body InviteObjectContactMemberRevokeRequest request);
}
