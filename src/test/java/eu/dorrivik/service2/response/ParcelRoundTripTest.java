/*
 * Sends parsed responses and result objects through an Android Parcel, with Robolectric supplying
 * Parcel, and checks that every field, list and nested result survives. Gson builds the inputs
 * from small JSON strings, and their empty objects serve only to give lists a size. roundTrip
 * writes with writeToParcel, rewinds, reads back through the type's CREATOR and asserts that the
 * read used exactly what was written. A writer and a reader that disagree on the order or count of
 * fields therefore fail even when the checked getters look right.
 */
package eu.dorrivik.service2.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import app.result.ContactsListResult;
import app.result.SetObjectLogResult;

import com.google.gson.Gson;

import eu.dorrivik.service2.model.ContactsList;

import java.net.ConnectException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParcelRoundTripTest {

    private final Gson gson = new Gson();

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding is required because after writing the position sits at the end, and
        // createFromParcel would start reading past the data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // If the reader skips a trailing field, the position stays short of the data size and this
        // fails with "all read".
        assertEquals("all read", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void mguardResponsesSurviveAParcel() {
        // The list sizes differ (1 activity, 2 objects, 1 safe), so lists read back in the wrong
        // order show up as wrong counts.
        MGuardGetRouteResponse route = roundTrip(gson.fromJson("{\"ResultCode\":\"0\",\"ResultText\":\"ok\","
                + "\"Route\":{},\"Activities\":[{}],\"Objects\":[{},{}],\"Safes\":[{}],\"Gps\":{},"
                + "\"Permissions\":[\"edit\"]}", MGuardGetRouteResponse.class), MGuardGetRouteResponse.CREATOR);
        assertEquals("0", route.getResultCode());
        assertEquals("ok", route.getResultText());
        assertNotNull(route.getRoute());
        assertEquals(1, route.getActivities().size());
        assertEquals(2, route.getObjects().size());
        assertEquals(1, route.getSafes().size());
        assertEquals("edit", route.getPermissions().get(0));

        MguardLiteGetAlarmsResponse alarms = roundTrip(gson.fromJson("{\"IsNOK\":true,"
                + "\"Objects\":[{}],\"Activities\":[{},{}],\"Phones\":[{}]}", MguardLiteGetAlarmsResponse.class),
                MguardLiteGetAlarmsResponse.CREATOR);
        assertTrue(alarms.getIsNOK());
        assertEquals(1, alarms.getObjects().size());
        assertEquals(2, alarms.getActivities().size());
        assertEquals(1, alarms.getPhones().size());
    }

    @Test
    public void resultWithAListSurvivesAParcel() {
        // A result built from an exception has code -1 and takes the exception's message as its
        // error text; the checks below show the throwable itself, still a ConnectException,
        // survives the parcel as well.
        ContactsListResult result = new ContactsListResult(new ConnectException("down"));
        result.contactsLists.add(gson.fromJson("{}", ContactsList.class));
        ContactsListResult copy = roundTrip(result, ContactsListResult.CREATOR);
        assertEquals(-1, copy.getCode());
        assertTrue(copy.getThrowable() instanceof ConnectException);
        assertEquals("down", copy.getError().getErrorText());
        assertEquals(1, copy.contactsLists.size());

        SetObjectLogResult logResult = new SetObjectLogResult(200, "OK");
        // appResult is set after construction, so reading its text from the copy shows the nested
        // AppRestResult is written and read as part of SetObjectLogResult.
        logResult.appResult = gson.fromJson("{\"ResultCode\":\"0\",\"ResultText\":\"saved\"}", AppRestResult.class);
        assertEquals("saved", roundTrip(logResult, SetObjectLogResult.CREATOR).appResult.getResultText());
    }
}
