package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import retrofit2.Response;

/**
 * Base of the results the services post: the HTTP code and message (code -1 for a failed call,
 * with its throwable), the server's error and the captcha image (base64) a reply may carry in its
 * Captcha-Image header. Parcel order: code, message, throwable, error, captcha image.
 */
public abstract class AppRestBaseResult implements Parcelable {

    private int code;
    private String message;
    private Throwable throwable;
    private ServiceError error;
    private String captchaImage;

    public AppRestBaseResult() {
    }

    public AppRestBaseResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The throwable also becomes the error (its class name and message), as screens show
     * getError() for every result that is not 200.
     */
    public AppRestBaseResult(int code, Throwable throwable) {
        this(code, throwable.getMessage());
        this.throwable = throwable;
        this.error = new ServiceError(throwable.getClass().getSimpleName(), throwable.getMessage());
    }

    public AppRestBaseResult(Response<?> response) {
        this(response.code(), response.message());
        this.captchaImage = response.headers().get("Captcha-Image");
    }

    public AppRestBaseResult(Parcel in) {
        code = in.readInt();
        message = in.readString();
        throwable = (Throwable) in.readSerializable();
        error = in.readParcelable(ServiceError.class.getClassLoader());
        captchaImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeSerializable(throwable);
        dest.writeParcelable(error, flags);
        dest.writeString(captchaImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public ServiceError getError() {
        return error;
    }

    public String getCaptchaImage() {
        return captchaImage;
    }

    /** Sets the server's error; its text becomes the message. */
    public void setError(ServiceError error) {
        this.error = error;
        this.message = error.getErrorText();
    }
}
