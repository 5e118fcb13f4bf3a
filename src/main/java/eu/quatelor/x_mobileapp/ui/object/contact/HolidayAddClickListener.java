/*
 * Starts a blank holiday that begins and ends now, and hands it to the callback's editor with
 * position -1.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.view.View;

import eu.dorrivik.service2.model.HolidayInfo;

import absence.DetailCallback;

/** Opens the editor on a new holiday of today, at position -1. */
public final class HolidayAddClickListener implements View.OnClickListener {
    private final DetailCallback callback;

    public HolidayAddClickListener(DetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        HolidayInfo holiday = new HolidayInfo();
        // Epoch milliseconds divided by 1000 and cast to int, e.g. 1700000000123 ms becomes
        // 1700000000 s.
        int now = (int) (System.currentTimeMillis() / 1000);
        holiday.setStartDate(now);
        holiday.setEndDate(now);
        // -1 is passed where a list position would go, because the new holiday is not in any list
        // yet.
        callback.openHolidayEditor(holiday, -1);
    }
}
