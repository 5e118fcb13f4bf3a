/*
 * Asks the assistance intent service which services an object supports. The constructor fixes the
 * requested services to "assistance". attach puts the auth type, auth reference, object reference
 * and that services string into an intent and queues it as job work. The SupportedServicesResult
 * is then stored and passed to handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectAssistanceIntentService;

import app.result.SupportedServicesResult;

import org.greenrobot.eventbus.Subscribe;

public final class GetSupportedServicesAction extends BaseRequest<SupportedServicesResult> {
    public String authType;
    public String authReference;
    public String reference;
    /**
     * Set to "assistance" by the constructor. Being public, it can be changed or set to null
     * before attach.
     */
    public String services;

    public GetSupportedServicesAction(String authType, String authReference, String reference) {
        this.authType = authType;
        this.authReference = authReference;
        this.reference = reference;
        this.services = "assistance";
    }

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = this.manager.context;
        // Enqueued straight through JobIntentService with the same job id that
        // StartSupportedServiceAction uses. JobIntentService expects one id per service class.
        Intent intent = new Intent(context, AlarmObjectAssistanceIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_GET_SUPPORTED_SERVICES");
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHTYPE", authType);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHREF", authReference);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_REFERENCE", reference);
        // If services was set to null after construction, this extra is left out entirely. The
        // three auth and reference extras above are put even when null.
        if (services != null) {
            intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SERVICES", services);
        }
        // 20200615 is the job id of the assistance service
        JobIntentService.enqueueWork(context, AlarmObjectAssistanceIntentService.class, 20200615, intent);
    }

    @Subscribe
    public void onResult(SupportedServicesResult result) {
        this.result = result;
        handleResult();
    }
}
