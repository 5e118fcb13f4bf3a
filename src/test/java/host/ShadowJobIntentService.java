// Part of the host stand-in (Robolectric): runs JobIntentService work, see the class comment.
package host;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's job scheduler under Robolectric: work enqueued for a JobIntentService runs at once,
 * on the calling thread, through a created instance of the service.
 */
@Implements(JobIntentService.class)
public class ShadowJobIntentService {

    @Implementation
    protected static void enqueueWork(Context context, ComponentName component, int jobId, Intent work) {
        try {
            Class<? extends JobIntentService> type = Class.forName(component.getClassName()).asSubclass(JobIntentService.class);
            JobIntentService service = Robolectric.buildService(type).create().get();
            Method handle = type.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            handle.invoke(service, work);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
