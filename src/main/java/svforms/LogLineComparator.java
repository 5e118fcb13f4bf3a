/*
 * Sorts log lines by ascending timestamp. Long.compare returns the sign directly, so large values
 * cannot overflow as subtracting them could.
 */
package svforms;

import eu.dorrivik.service2.model.LogLine;

import java.util.Comparator;

/** Oldest line first. */
public final class LogLineComparator implements Comparator<LogLine> {

    @Override
    public int compare(LogLine a, LogLine b) {
        return Long.compare(a.getTimeStamp(), b.getTimeStamp());
    }
}
