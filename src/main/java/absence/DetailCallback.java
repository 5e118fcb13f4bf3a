package absence;

import eu.dorrivik.service2.model.HolidayInfo;

/** Opens the editor of a holiday at its position in the list, -1 for a new one. */
public interface DetailCallback {
    void openHolidayEditor(HolidayInfo holidayInfo, int position);
}
