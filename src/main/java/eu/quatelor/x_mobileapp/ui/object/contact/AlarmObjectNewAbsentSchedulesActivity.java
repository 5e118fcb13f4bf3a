package eu.quatelor.x_mobileapp.ui.object.contact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import database.AbsentScheduleDatabase;
import data.ContactCursorMapper;
import data.ContactDatabaseHelper;
import data.ContactRecord;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;

import app.request.ContactRequest;
import app.request.HolidayInfoRequest;
import app.request.RequestExecutor;
import app.request.ResultTransformer;
import app.request.BaseRequest;

import app.result.HolidayListResult;

import absence.AbsentScheduleAdapter;
import app.ui.base.BaseActivity;
import app.config.AppConfig;

import contacts.CancelDeleteClickListener;
import contacts.ConfirmDeleteClickListener;

/**
 * Shows the absent schedules of one contact, found in the local "contact" table by model.note. The
 * list is reloaded on resume, when a dialog is dismissed and when a ContactRequest result arrives.
 */
public class AlarmObjectNewAbsentSchedulesActivity extends BaseActivity implements ResultTransformer, DialogInterface.OnDismissListener {
    public static final int DEFAULT_POSITION = 0;

    public AbsentScheduleDatabase absentProvider;
    //state
    public Cursor absentCursor;

    public HolidayListResult model;

    public AbsentScheduleAdapter absentAdapter;
    public RequestExecutor executor;

    public LinearLayout noAbsentLayout;


    /**
     * Both buttons get the activity and the row position, so the listeners act on the row that was
     * swiped or picked.
     */
    public static void showDeleteDialog(AlarmObjectNewAbsentSchedulesActivity activity, int position) {
        new AlertDialog.Builder(activity).setTitle("Verwijder afwezigheid").setMessage("Weet u het zeker?")
                .setPositiveButton(activity.getString(android.R.string.ok), new ConfirmDeleteClickListener(activity, position))
                .setNegativeButton(activity.getString(android.R.string.cancel), new CancelDeleteClickListener(activity, position)).show();
    }


    /**
     * Both add paths pass -1 as scheduleId. The current model goes along as "list_extras".
     */
    public void openScheduleDetails(long scheduleId) {
        Intent intent = new Intent(AlarmObjectNewAbsentSchedulesActivity.this,
                AlarmObjectAbsentScheduleDetailsActivity.class);
        intent.putExtra("schedule_id", scheduleId);
        intent.putExtra("list_extras", model);
        startActivity(intent);
    }


    /**
     * model must be a HolidayListResult whose note holds the contact's contact_server_id.
     */
    @Override
    public void initialize(Bundle savedInstanceState) {
        //Refresh the Model
        model = (HolidayListResult) super.model;
        //find alarm object contact
        ContactRecord contact = null;
        SQLiteDatabase db = new ContactDatabaseHelper(this).getWritableDatabase();

        String[] projection = {
                BaseColumns._ID,
                "contact_server_id",
                "first_name",
                "last_name",
                "email",
                "contact_modified"

        };


        String selection = "contact_server_id = ? ";
        String[] selectionArgs = {model.note};

        Cursor cursor = db.query(
                "contact",  // The table to query
                projection,               // The array of columns to return (pass null to get all)
                selection,                // The columns for the WHERE clause
                selectionArgs,            // The values for the WHERE clause
                null,                     // don't group the rows
                null,                     // don't filter by row groups
                null               // The sort order
        );

        // Only the first matching row is mapped. If no row matches, the screen closes before any
        // layout is set, so onResume never runs with absentProvider, absentAdapter and
        // noAbsentLayout null.
        if (cursor.moveToFirst()) {
            contact = ContactCursorMapper.fromCursor(cursor);
        } else {
            cursor.close();
        }
        db.close();

        if (contact == null) {
            finish();
            return;
        }

        setupHeaderText(R.layout.activity_alarm_object_new_absent_schedules, contact.getDisplayName());

        // This is created before the absence check, so it exists even when absence is disabled.
        absentProvider = new AbsentScheduleDatabase(this, 0);

        // first/last name
        ((TextView) findViewById(R.id.valFirstName)).setText(contact.firstName);
        ((TextView) findViewById(R.id.valLastName)).setText(contact.lastName);

        // With absence disabled, initialize stops after the names are filled in, and the list, adapter
        // and empty view are never set up. onResume returns early on the same flag.
        if (!AppConfig.authConfig.isAbsenceEnabled())
            return;

        //Recycler view, animation, layout
        RecyclerView recyclerView = findViewById(R.id.absent_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        absentAdapter = new AbsentScheduleAdapter();

        if (AppConfig.authConfig.isAbsenceEnabled()) {
            absentAdapter.listener = new AbsentScheduleAdapter.ItemListener() {

            };
            // Swiping is attached only when absence is enabled. The callback's constructor also
            // writes this adapter into absentAdapter.
            ItemTouchHelper.SimpleCallback swipeCallBack = new SwipeCallback(absentAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallBack);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
        recyclerView.setAdapter(absentAdapter);


        noAbsentLayout = findViewById(R.id.no_absent_layout);
        Button newAbsentButton = findViewById(R.id.add_new_absent_schedule);

        newAbsentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScheduleDetails(-1);
            }
        });


        ViewGroup buttonContainer = findViewById(R.id.editContainerButtons);
    }

    /**
     * A HolidayInfoRequest is answered with a ContactRequest for the same contact. The
     * ContactRequest result replaces both models, and then the list is reloaded.
     */
    @Override
    public BaseRequest transform(BaseRequest request) {
        if (request instanceof HolidayInfoRequest ) {
            return  new ContactRequest(model.note);
        } else if (request instanceof ContactRequest) {
            model = (HolidayListResult)(super.model = ((ContactRequest) request).result);

            absentCursor = absentProvider.queryAll();
            // A null cursor and an empty cursor both show the empty view.
            if(absentCursor==null || absentCursor.getCount()==0)
                noAbsentLayout.setVisibility(View.VISIBLE);
            else
                noAbsentLayout.setVisibility(View.GONE);

            absentAdapter.swapCursor(absentCursor);
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean ret = super.onCreateOptionsMenu(menu);
        // This matches initialize: with absence disabled no list is built, so the add item is dropped.
        if (!AppConfig.authConfig.isAbsenceEnabled())
            menu.removeItem(R.id.itemAdd);
        return ret;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reloads after any dialog closes, for example the delete confirmation, so a removed row
        // disappears.
        absentCursor = absentProvider.queryAll();
        if(absentCursor==null || absentCursor.getCount()==0)
            noAbsentLayout.setVisibility(View.VISIBLE);
        else
            noAbsentLayout.setVisibility(View.GONE);
        absentAdapter.swapCursor(absentCursor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.itemAdd) {
            openScheduleDetails(-1L);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is null when absence is disabled, because onResume returns before creating it.
        if (executor != null)
            executor.pause();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (!AppConfig.authConfig.isAbsenceEnabled()) return;

        // A new executor is made on every resume and is paired with the unregister in onPause.
        this.executor = new RequestExecutor(this);
        absentCursor = absentProvider.queryAll();
        if(absentCursor==null || absentCursor.getCount()==0)
            noAbsentLayout.setVisibility(View.VISIBLE);
        else
            noAbsentLayout.setVisibility(View.GONE);

        absentAdapter.swapCursor(absentCursor);

    }

    @Override
    public int getMenuResId() {
        return R.menu.add;
    }

    public final class SwipeCallback extends ItemTouchHelper.SimpleCallback {

        /**
         * This writes the given adapter into the activity's absentAdapter field. initialize passes the
         * same instance it already holds.
         */
        public SwipeCallback(AbsentScheduleAdapter adapter) {
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            AlarmObjectNewAbsentSchedulesActivity.this.absentAdapter = adapter;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        /** Asks before deleting the swiped schedule; cancel puts the row back. */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            showDeleteDialog(AlarmObjectNewAbsentSchedulesActivity.this, viewHolder.getAdapterPosition());
        }

    }
}
