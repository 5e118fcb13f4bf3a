/*
 * Loads the user's objects: on each resume, until one load has succeeded, it asks
 * PermissionIntentService for them and waits for a ServiceObjectListResult on the bus. A 200
 * result is stored in the local alarmview table, shown through a sorted cursor adapter and given
 * to an AlarmObjectsRequest, whose next request, if any, is executed. A tap reads the row back
 * from the cursor and opens that object's details. The database opened in initialize stays open
 * until onDestroy.
 */
package eu.quatelor.x_mobileapp.ui.objects;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import app.database.AlarmDatabase;
import app.database.AlarmRow;
import app.database.AlarmViewDao;
import app.database.GroupRow;
import app.request.AlarmObjectDetailsRequest;
import app.request.AlarmObjectsRequest;
import app.request.BaseRequest;
import app.result.ServiceObjectListResult;
import app.ui.base.BaseActivity;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's objects by group, kept in the local alarm view. A tap opens the object; a single
 * object opens at once.
 */
public class AlarmObjectsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public AlarmDatabase alarmDatabase;
    public ListView objectList;
    /**
     * Set after the first successful load, so later resumes do not fetch again.
     */
    public boolean loaded;

    @Override
    public void initialize(Bundle bundle) {
        setupHeaderRes(R.layout.activity_alarm_objects, R.string.title_objects);
        objectList = findViewById(R.id.object_list);
        objectList.setOnItemClickListener(this);
        alarmDatabase = new AlarmDatabase(this);
        alarmDatabase.open();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between resume and pause; a result posted while paused is missed, and
        // because loaded stays false the next resume fetches again.
        EventBus.getDefault().register(this);
        if (!loaded) {
            PermissionIntentService.enqueueWork(this, new Intent(this, PermissionIntentService.class)
                    .setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECTS"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        alarmDatabase.close();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ServiceObjectListResult result) {
        // Any code other than 200 is shown as an error and leaves loaded false, so the next resume
        // retries.
        if (result.getCode() != 200) {
            navigator.showError(this, result);
            return;
        }
        loaded = true;
        // The rows are stored before the query, so the cursor sees the new list.
        AlarmViewDao.store(alarmDatabase.database, result.serviceObjects);
        // Ordered by group name and then by object name, e.g. group A's objects come before group
        // B's.
        Cursor cursor = alarmDatabase.database.query("alarmview", null, null, null, null, null, "group_name ASC, name ASC");
        objectList.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{"name", "info"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
        AlarmObjectsRequest request = new AlarmObjectsRequest();
        // The request is not executed; it is given the received result and the navigator, so
        // nextRequest can choose the follow-up from this list.
        request.result = result;
        request.manager = navigator;
        BaseRequest next = request.nextRequest();
        if (next != null) {
            navigator.execute(next, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item is the cursor moved to the tapped row; readRow turns it into the
        // object row and its group row.
        Pair<AlarmRow, GroupRow> row = AlarmViewDao.readRow((Cursor) parent.getItemAtPosition(position));
        GroupRow group = row.second;
        // The group's type and ref plus the object's ref and id are what the details request
        // receives.
        navigator.execute(new AlarmObjectDetailsRequest(group.type, group.ref, row.first.ref,
                row.first.id), true);
    }
}
