package eu.dorrivik.service2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.ServiceError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the {@link AppRest} client for the configured end point. Its cookie jar keeps the
 * session cookie the server sets at login for the later calls.
 */
public class AppRestService {

    private final AppRestConfig config;
    private final Gson gson = new Gson();
    private final Map<String, List<Cookie>> cookies = new HashMap<>();
    private AppRest service;

    public AppRestService(Context context, AppRestConfig config, boolean debug) {
        this.config = config;
    }

    public AppRestConfig getConfig() {
        return config;
    }

    public synchronized AppRest getService() throws NoConfigException {
        String url = config.getEndPoint();
        if (url == null || url.isEmpty()) {
            throw new NoConfigException();
        }
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                    synchronized (cookies) {
                        cookies.put(httpUrl.host(), list);
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                    synchronized (cookies) {
                        List<Cookie> list = cookies.get(httpUrl.host());
                        return list != null ? list : new ArrayList<Cookie>();
                    }
                }
            }).build();
            service = new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .client(client)
                    // replies on the main thread, as Retrofit does on a device, also where it runs on a plain JVM
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(AppRest.class);
        }
        return service;
    }

    /**
     * A result of the given type for a non-2xx reply, made with its (int, String) or else its
     * (Response) constructor. The error body is read as a ServiceError JSON object
     * ({"ErrorString": .., "ErrorText": ..}); any other body is taken as the error text itself.
     * The error text becomes the result's message.
     */
    public <T extends AppRestBaseResult> T getErrorResult(Class<T> type, Response<?> response) {
        T result;
        try {
            try {
                result = type.getConstructor(int.class, String.class)
                        .newInstance(response.code(), response.message());
            } catch (NoSuchMethodException e) {
                result = type.getConstructor(Response.class).newInstance(response);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No result constructor in " + type, e);
        }
        String text;
        try {
            text = response.errorBody().string();
        } catch (IOException e) {
            text = e.getMessage();
        }
        ServiceError error = null;
        try {
            error = gson.fromJson(text, ServiceError.class);
        } catch (JsonParseException e) {
            // not JSON: the body is the text
        }
        if (error == null || error.getErrorText() == null) {
            error = new ServiceError(response.message(), text);
        }
        result.setError(error);
        return result;
    }
}
