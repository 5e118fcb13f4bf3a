/*
 * Checks how AppRestService.getErrorResult turns a failed Retrofit response into a result object.
 * With a JSON body, the code, message and error string come from the body's fields. With a
 * plain-text body, the whole text becomes both the message and the error text. The service gets a
 * null first argument and a local endpoint because no request is sent.
 */
package eu.dorrivik.service2;

import static org.junit.Assert.assertEquals;

import app.result.ChangePasswordResult;
import app.result.ErrorResult;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Test;

public class AppRestServiceTest {

    private final AppRestService service = new AppRestService(null,
            new AppRestConfig.Builder().setEndPoint("http://127.0.0.1:1").build(), false);

    /**
     * Every response built here has status 400 and a JSON media type, even for the plain-text
     * body, so both cases expect code 400.
     */
    private static <T> Response<T> error(String body) {
        return Response.error(400, ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void errorResultCarriesTheServersErrorText() {
        ErrorResult json = service.getErrorResult(ErrorResult.class,
                error("{\"ErrorString\":\"Not Allowed\",\"ErrorText\":\"Wrong password\"}"));
        assertEquals(400, json.getCode());
        assertEquals("Wrong password", json.getMessage());
        assertEquals("Not Allowed", json.getError().getErrorString());

        // a result with only a (Response) constructor, and a body that is not JSON
        ChangePasswordResult text = service.getErrorResult(ChangePasswordResult.class,
                error("Server down"));
        assertEquals(400, text.getCode());
        assertEquals("Server down", text.getMessage());
        assertEquals("Server down", text.getError().getErrorText());
    }
}
