/*
 * Starts one supported service for an object through the assistance intent service. The
 * constructor takes auth data, the object reference, an optional alarm id, the chosen service and
 * an optional position. attach wraps service and position into lists, adds the extras and queues
 * the intent as job work. The returned AppRestBaseResult is stored and handed to handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import eu.dorrivik.service2.model.ObjectSupportedServiceVO;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectAssistanceIntentService;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Extends the raw BaseRequest, so the result field is untyped and takes whatever AppRestBaseResult
 * arrives.
 */
public final class StartSupportedServiceAction extends BaseRequest {
    public String authType;
    public String authReference;
    public String reference;
    public String alarmId;
    public ObjectSupportedServiceVO service;
    public eu.dorrivik.service2.model.Position position;

    public StartSupportedServiceAction(String authType, String authReference, String reference, String alarmId, ObjectSupportedServiceVO service, eu.dorrivik.service2.model.Position position) {
        this.authType = authType;
        this.authReference = authReference;
        this.reference = reference;
        this.alarmId = alarmId;
        this.service = service;
        this.position = position;
    }

    /**
     * Empty override, so finishing this request opens no screen of its own.
     */
    @Override
    public final void navigate() {

    }

    @Override
    public final void attach(RequestExecutor manager) {
        super.attach(manager);
        Context context = manager.context;
        // Service and position are each wrapped in a list because both extras are parcelable
        // lists. A null value gives an empty list, not a missing key: with service null and
        // position set, serviceList has 0 items and positionList has 1.
        ArrayList<ObjectSupportedServiceVO> serviceList = new ArrayList<>();
        if (service != null) {
            serviceList.add(service);
        }
        ArrayList<eu.dorrivik.service2.model.Position> positionList = new ArrayList<>();
        if (position != null) {
            positionList.add(position);
        }
        Intent intent = new Intent(context, AlarmObjectAssistanceIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_START_SUPPORTED_SERVICE");
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHTYPE", authType);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHREF", authReference);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_REFERENCE", reference);
        // The alarm id is optional, so its key is omitted when null. The auth type and both
        // references are always put, even as null.
        if (alarmId != null) {
            intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_ALARM_ID", alarmId);
        }
        intent.putParcelableArrayListExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SERVICE", serviceList);
        intent.putParcelableArrayListExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_POSITION",
                positionList);
        // 20200615 is the job id of the assistance service
        JobIntentService.enqueueWork(context, AlarmObjectAssistanceIntentService.class, 20200615, intent);
    }

    /**
     * EventBus by default also delivers subclasses of AppRestBaseResult to this handler.
     */
    @Subscribe
    public void onResult(eu.dorrivik.service2.response.AppRestBaseResult result) {
        this.result = result;
        handleResult();
    }
}
