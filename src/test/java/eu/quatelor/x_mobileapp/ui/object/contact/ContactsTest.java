/*
 * Drives the object's contact screens through Robolectric against the StandIn server, whose JSON
 * state the tests read back to see what each screen sent. Before each test, the user signs in and
 * openObject loads CL-1001, so AppConfig.authConfig holds the rights the server grants. A test
 * that edits the server's Functions must call openObject again before its screens can see the
 * change. Helpers open activities from the intents that other screens started and hand editor
 * results back to their caller. They also pick dialog values and swipe schedule rows, covering
 * contact lists, member details, invitations, holidays and absence schedules.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.Consumer;

import app.config.AppConfig;
import app.config.AuthConfig;
import app.request.AlarmObjectDetailsRequest;
import app.request.RequestExecutor;
import app.result.HolidayListResult;
import app.ui.base.BaseActivity;
import contacts.ContactOverviewFragment;
import data.ContactsCache;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.object.contact.schedule.AlarmObjectAbsentScheduleDetailsActivity;
import host.Host;
import host.StandIn;
import host.Session;
import store.ContactMemberStore;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own StandIn.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    @Before
    public void signIn() throws Exception {
        Session.signIn("anna@example.com", "alarm123");
        openObject();
    }

    /** Opens CL-1001 as the objects list does, so the rights are the ones the stand-in grants. */
    static void openObject() {
        // A fresh AuthConfig clears alarmObjectDetails, so the wait below only passes on the new
        // answer and not on details left from an earlier load.
        AppConfig.authConfig = new AuthConfig();
        // The answer fills authConfig later rather than during this call, which is why the wait
        // follows.
        new RequestExecutor(Session.app()).execute(new AlarmObjectDetailsRequest("Customer", "K-10", "CL-1001", 0), false);
        Host.await(() -> AppConfig.authConfig.alarmObjectDetails != null);
    }

    /**
     * Returns the server's own JSON element, not a copy: edits here change what the server
     * answers, and reads see what the screens saved.
     */
    JsonObject object() {
        return standIn.server.state.getAsJsonObject("objects").getAsJsonObject("CL-1001");
    }

    /**
     * Searches ContactMembers by Id and returns null when no member has it; the delete test relies
     * on that null.
     */
    JsonObject member(String id) {
        for (int i = 0; i < object().getAsJsonArray("ContactMembers").size(); i++) {
            JsonObject member = object().getAsJsonArray("ContactMembers").get(i).getAsJsonObject();
            if (member.get("Id").getAsString().equals(id)) {
                return member;
            }
        }
        return null;
    }

    /**
     * The note carries the member id, and the empty holiday list lets the screens start with
     * nothing scheduled; this is passed to them as the "model" extra.
     */
    HolidayListResult holidays(String id) {
        HolidayListResult result = new HolidayListResult(200, "OK");
        result.note = id;
        result.holidays = new ArrayList<>();
        return result;
    }

    /**
     * setup takes the activity through create, start and resume, so its views exist before the
     * test reads them.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void overviewShowsTheListsAndOpensAMemberWithItsHolidays() {
        AlarmObjectContactsFragmentActivity screen = open(AlarmObjectContactsFragmentActivity.class, null);
        ContactOverviewFragment overview = (ContactOverviewFragment) screen.getSupportFragmentManager().findFragmentByTag("Fragment");
        // The five rows mix list titles and member lines: row 0 is a list title and row 1 is the
        // first member.
        Host.await(() -> overview.adapter.getCount() == 5);
        assertEquals("List Alarm", overview.adapter.getItem(0));
        assertEquals("Jan Jansen  0612345678", overview.adapter.getItem(1));

        ((ListView) screen.findViewById(R.id.contact_list)).performItemClick(null, 1, 1);
        // Robolectric records started activities without launching them, so Session.started
        // returns the intent for the test to inspect.
        Intent next = Session.started(ContactListDetailContainerActivity.class);
        assertEquals("Jansen", ((ContactMember) next.getParcelableExtra("contactMember")).getLastName());
        assertEquals(1, ((HolidayListResult) next.getParcelableExtra("model")).holidays.size());
    }

    /** Opens Jan Jansen's detail from the call lists. */
    static AlarmObjectContactDetailActivity openContactDetail() {
        AlarmObjectContactsOldStyleFragmentActivity lists = open(AlarmObjectContactsOldStyleFragmentActivity.class, null);
        ListView rows = lists.findViewById(R.id.contact_list);
        Host.await(() -> rows.getCount() == 5);
        rows.performItemClick(null, 1, 1);
        return open(AlarmObjectContactDetailActivity.class, Session.started(AlarmObjectContactDetailActivity.class));
    }

    /** Opens the holiday editor with the given click, saves it unchanged and hands its result back. */
    static void saveHoliday(AlarmObjectContactDetailActivity screen, Runnable opener) {
        opener.run();
        Intent edit = Session.started(AlarmObjectHolidaysActivity.class);
        AlarmObjectHolidaysActivity editor = open(AlarmObjectHolidaysActivity.class, edit);
        click(editor, R.id.btnSave);
        shadowOf(screen).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void contactDetailKeepsThePhoneAndAHolidaysDatesAndSavesANewHoliday() {
        // Grants the phone-edit right on the server and then reloads the object; without the
        // reload the screens would still see the old rights.
        object().getAsJsonArray("Functions").add("Contactlist-phone-edit");
        openObject();
        AlarmObjectContactDetailActivity screen = openContactDetail();
        assertEquals("Jan", ((TextView) screen.findViewById(R.id.valFirstName)).getText().toString());

        click(screen, R.id.btnEdit);
        EditText phone = screen.findViewById(R.id.valTelephone);
        assertTrue(phone.isEnabled());
        assertEquals("0612345678", phone.getText().toString());
        ((CheckBox) screen.findViewById(R.id.chkPush)).setChecked(false);
        // Row 0 reopens the existing holiday, and the add button then adds a second one, so two
        // are expected.
        saveHoliday(screen, () -> ((ListView) screen.findViewById(R.id.holiday_view)).performItemClick(null, 0, 0));
        saveHoliday(screen, () -> click(screen, R.id.add_holiday));
        // the list is told of the new holiday, not left with its old count
        assertEquals(2, ((ListView) screen.findViewById(R.id.holiday_view)).getCount());
        click(screen, R.id.btnSave);

        // Saving talks to the server, so the test waits for the screen to finish before reading
        // the server state.
        Host.await(screen::isFinishing);
        JsonArray holidays = member("c1").getAsJsonArray("Holidays");
        assertEquals(2, holidays.size());
        // The first holiday's dates must come back as exactly these numbers, so a save that
        // shifted them by any amount fails here.
        assertEquals(1893456000L, holidays.get(0).getAsJsonObject().get("StartDate").getAsLong());
        assertEquals(1894060800L, holidays.get(0).getAsJsonObject().get("EndDate").getAsLong());
        // Push and the phone number are kept on the member's row in the first contact list, not on
        // ContactMembers, so they are read from there.
        JsonObject jan = object().getAsJsonArray("Contacts").get(0).getAsJsonObject()
                .getAsJsonArray("ContactList").get(0).getAsJsonObject();
        assertFalse(jan.get("Push").getAsBoolean());
        assertEquals("0612345678", jan.get("PhoneVoiceNumber").getAsString());
    }

    @Test
    public void aHolidayThatHasBegunOpensFromMidnightTodayWithItsOwnEnd() {
        // Whole seconds, cast to int to match the HolidayInfo setters.
        int now = (int) (System.currentTimeMillis() / 1000);
        HolidayInfo running = new HolidayInfo();
        // 86400 seconds is one day, so the holiday began three days ago and ends three days from
        // now.
        running.setStartDate(now - 3 * 86400);
        running.setEndDate(now + 3 * 86400);
        AlarmObjectHolidaysActivity editor = open(AlarmObjectHolidaysActivity.class, new Intent().putExtra("holiday_info", running));
        click(editor, R.id.btnSave);

        HolidayInfo saved = shadowOf(editor).getResultIntent().getParcelableExtra("holiday_info");
        // Midnight today in the default time zone; milliseconds are not cleared, but the division
        // by 1000 below drops them.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        assertEquals(midnight.getTimeInMillis() / 1000, saved.getStartDate());
        // The end is not moved; only a start in the past is.
        assertEquals(now + 3 * 86400, saved.getEndDate());
    }

    @Test
    public void withoutTheRightsTheContactsAndAbsenceCannotBeChanged() {
        // Removing by JsonPrimitive matches by value. Both rights must be gone before openObject
        // reloads them.
        JsonArray functions = object().getAsJsonArray("Functions");
        functions.remove(new JsonPrimitive("Contactlist-edit"));
        functions.remove(new JsonPrimitive("Holiday"));
        openObject();

        assertEquals(View.GONE, openContactDetail().findViewById(R.id.btnEdit).getVisibility());
        ContactListDetailContainerActivity member = open(ContactListDetailContainerActivity.class, new Intent()
                .putExtra("contactMember", standIn.server.gson.fromJson(member("c2"), ContactMember.class))
                .putExtra("model", holidays("c2")));
        // The delete button lives in a pager page that may not exist yet, so the test waits for it
        // before reading its visibility.
        Host.await(() -> member.findViewById(R.id.btnDelete) != null);
        assertEquals(View.GONE, member.findViewById(R.id.btnDelete).getVisibility());
        // Without the rights, the absence screen never builds its adapter.
        assertEquals(null, openAbsence().get().absentAdapter);
    }

    @Test
    public void memberShowsDetailsAndAbsenceTabsAndIsRevokedThenDeleted() {
        // Member c2 is parsed from the server's JSON, so the screen gets the same fields the
        // server holds.
        Intent intent = new Intent().putExtra("contactMember", standIn.server.gson.fromJson(member("c2"), ContactMember.class))
                .putExtra("model", holidays("c2"));
        ContactListDetailContainerActivity screen = open(ContactListDetailContainerActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.container);
        Host.await(() -> screen.findViewById(R.id.valTelephone) != null);
        // Page 1 of the pager is the absence tab.
        assertEquals("Absence", pager.getAdapter().getPageTitle(1));
        // A member with two phones shows them one per line.
        assertEquals("0687654321\n0301234567", ((TextView) screen.findViewById(R.id.valTelephone)).getText().toString());

        click(screen, R.id.btnRevoke);
        // Revoking removes Invitation from the server member; the success toast may come after
        // that, so both are awaited.
        Host.await(() -> !member("c2").has("Invitation"));
        Host.await(() -> screen.getString(R.string.alert_message_contact_revoke_invite_success).equals(ShadowToast.getTextOfLatestToast()));
        click(screen, R.id.btnDelete);
        Host.await(screen::isFinishing);
        assertEquals(null, member("c2"));
        // Deleting removes the member both from ContactMembers and from the second contact list,
        // which leaves that list empty.
        assertEquals(0, object().getAsJsonArray("Contacts").get(1).getAsJsonObject().getAsJsonArray("ContactList").size());
    }

    @Test
    public void editSavesTheMembersNameAndPhone() {
        ContactMember loaded = standIn.server.gson.fromJson(member("c2"), ContactMember.class);
        ContactMemberStore.putAll(Arrays.asList(loaded)); // as the overview's load keeps them
        Intent intent = new Intent().putExtra("contactMember", loaded).putExtra("model", holidays("c2"));
        ContactListDetailContainerActivity screen = open(ContactListDetailContainerActivity.class, intent);
        // The edit menu item starts EditContactActivity, whose intent getNextStartedActivity
        // returns.
        shadowOf(screen).clickMenuItem(R.id.itemEditContact);
        EditContactActivity edit = open(EditContactActivity.class, shadowOf(screen).getNextStartedActivity());
        edit.lastName.setText("Visser");
        edit.phone.setText("0611111111");
        click(edit, R.id.saveButton);
        Host.await(edit::isFinishing);
        assertEquals("Visser", member("c2").get("LastName").getAsString());
        assertEquals("0611111111", member("c2").getAsJsonArray("Phones").get(0).getAsJsonObject().get("Dial").getAsString());
    }

    @Test
    public void aRecreatedMemberKeepsItsNameAndOpensItsEditorWithoutAStoredCopy() {
        // A deep copy keeps the server's c2 unchanged when the Id is set to c3.
        JsonObject json = member("c2").deepCopy();
        json.addProperty("Id", "c3"); // a member the store has not loaded
        Intent intent = new Intent().putExtra("contactMember", standIn.server.gson.fromJson(json, ContactMember.class))
                .putExtra("model", holidays("c3"));
        // recreate destroys the activity and builds it again from the same intent, so the title
        // and menu are checked after a rebuild.
        ContactListDetailContainerActivity screen = Robolectric.buildActivity(ContactListDetailContainerActivity.class, intent)
                .setup().recreate().get();
        assertEquals("Petra de Vries", screen.getTitle().toString());
        shadowOf(screen).clickMenuItem(R.id.itemEditContact);
        // The editor still receives the id through the intent extra, even though the store has
        // never loaded c3.
        assertEquals("c3", shadowOf(screen).getNextStartedActivity().getStringExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID"));
    }

    @Test
    public void recreatedContactListsKeepOneListFragment() {
        assertEquals(1, fragmentsAfterRecreation(AlarmObjectContactsFragmentActivity.class));
        assertEquals(1, fragmentsAfterRecreation(AlarmObjectContactsOldStyleFragmentActivity.class));
    }

    /**
     * A count above one means the recreated activity added its list fragment again on top of the
     * one the fragment manager restored.
     */
    static int fragmentsAfterRecreation(Class<? extends BaseActivity> type) {
        return Robolectric.buildActivity(type).setup().recreate().get().getSupportFragmentManager().getFragments().size();
    }

    @Test
    public void inviteRefusesAnInvalidEmailAndSendsTheObjectsDetails() {
        // The extra keys are full strings and must match what the invite screen reads.
        Intent intent = new Intent()
                .putExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_CONTACT_ID", "c1")
                .putExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_TO_NAME", "Jan Jansen");
        ContactInviteActivity screen = open(ContactInviteActivity.class, intent);
        EditText email = screen.findViewById(R.id.to_email);
        // An address with no dot in its domain is refused with a toast.
        email.setText("jan@example");
        click(screen, R.id.saveButton);
        assertEquals(screen.getString(R.string.validate_invalid_email), ShadowToast.getTextOfLatestToast());

        email.setText("jan@example.com");
        click(screen, R.id.saveButton);
        Host.await(screen::isFinishing);
        JsonObject invitation = member("c1").getAsJsonObject("Invitation");
        assertEquals("jan@example.com", invitation.get("ContactEmail").getAsString());
        // Besides the typed address, the invitation carries the object's client name and city,
        // which the test never types.
        assertEquals("Bakery De Korenbloem", invitation.get("ClientName").getAsString());
        assertEquals("Utrecht", invitation.get("ClientCity").getAsString());
    }

    @Test
    public void absenceAddsAScheduleSendsItAndDeletesOneOnlyWhenConfirmed() {
        // The controller is kept so the test can pause and resume the same screen later.
        ActivityController<AlarmObjectNewAbsentSchedulesActivity> controller = openAbsence();
        AlarmObjectNewAbsentSchedulesActivity screen = controller.get();
        assertEquals("Jansen", ((TextView) screen.findViewById(R.id.valLastName)).getText().toString());
        // With no schedules yet, the empty-state layout is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_absent_layout).getVisibility());

        click(screen, R.id.add_new_absent_schedule);
        AlarmObjectAbsentScheduleDetailsActivity details = open(AlarmObjectAbsentScheduleDetailsActivity.class,
                Session.started(AlarmObjectAbsentScheduleDetailsActivity.class));
        // Saving the details screen unchanged sends one new holiday to the server.
        click(details, R.id.saveButton);
        Host.await(details::isFinishing);
        JsonArray sent = member("c1").getAsJsonArray("Holidays");
        assertEquals(1, sent.size());
        assertFalse(sent.get(0).getAsJsonObject().get("Id").getAsString().equals("h1"));

        // Pausing and resuming lets the screen refresh, after which the new schedule must be
        // listed.
        controller.pause().resume();
        assertEquals(1, screen.absentAdapter.getItemCount());
        swipe(screen);
        // The negative button cancels, so the row and the server entry stay.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, screen.absentAdapter.getItemCount());
        swipe(screen);
        // A confirmed delete replaces model when its answer arrives, so the test waits for the
        // reference to change rather than for a count.
        HolidayListResult before = screen.model;
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.await(() -> screen.model != before);
        assertEquals(0, screen.absentAdapter.getItemCount());
        assertEquals(0, member("c1").getAsJsonArray("Holidays").size());
    }

    @Test
    public void anEndTimeBeforeTheStartOnItsDayIsSentAsTheStart() {
        AlarmObjectAbsentScheduleDetailsActivity details = open(AlarmObjectAbsentScheduleDetailsActivity.class,
                new Intent().putExtra("list_extras", holidays("c1")));
        Calendar today = Calendar.getInstance();
        // The start is today at 12:00 and the end is today at 8:00, an end four hours before the
        // start on the same day, so the saved end must equal the start.
        pick(details, R.id.absent_from_time, (TimePickerDialog picker) -> picker.updateTime(12, 0));
        pick(details, R.id.absent_to_date, (DatePickerDialog picker) -> picker.updateDate(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        pick(details, R.id.absent_to_time, (TimePickerDialog picker) -> picker.updateTime(8, 0));
        click(details, R.id.saveButton);
        Host.await(details::isFinishing);
        JsonObject sent = member("c1").getAsJsonArray("Holidays").get(0).getAsJsonObject();
        assertEquals(sent.get("StartDate").getAsLong(), sent.get("EndDate").getAsLong());
    }

    /** Taps a schedule field, sets the picker it shows and presses OK. */
    @SuppressWarnings("unchecked")
    static <T extends AlertDialog> void pick(Activity screen, int field, Consumer<T> set) {
        click(screen, field);
        T dialog = (T) ShadowDialog.getLatestDialog();
        set.accept(dialog);
        ((DialogInterface.OnClickListener) dialog).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void absenceOfAContactOnNoListCloses() {
        // Only create is run; the screen finishes during create when member c3 is found on no
        // list.
        assertTrue(Robolectric.buildActivity(AlarmObjectNewAbsentSchedulesActivity.class,
                new Intent().putExtra("model", holidays("c3"))).create().get().isFinishing());
    }

    /** Opens Jan Jansen's absence schedules, with the call lists stored as the overview keeps them. */
    ActivityController<AlarmObjectNewAbsentSchedulesActivity> openAbsence() {
        // The call lists are parsed from the server's current Contacts JSON each time, so earlier
        // edits to the server are included.
        new ContactsCache(Session.app()).store(new ArrayList<>(Arrays.asList(
                standIn.server.gson.fromJson(object().get("Contacts"), ContactsList[].class))));
        return Robolectric.buildActivity(AlarmObjectNewAbsentSchedulesActivity.class,
                new Intent().putExtra("model", holidays("c1"))).setup();
    }

    static void swipe(AlarmObjectNewAbsentSchedulesActivity screen) {
        RecyclerView list = screen.findViewById(R.id.absent_listview);
        // A RecyclerView has no size until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // SwipeCallback is an inner class of the screen, hence screen.new. Calling onSwiped
        // directly skips the touch gesture and asks about deleting row 0.
        screen.new SwipeCallback(screen.absentAdapter).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
    }
}
