package app.request;

import request.LogoutRequest;

/** Logout asked for on the login screen itself: the session ends and the screen stays. */
public final class LoginScreen extends LogoutRequest {
}
