package store;

import java.util.HashMap;
import java.util.Map;

/** Values handed from one screen to the next, by key. */
public final class DataStore {
    public static DataStore instance;

    public final Map<String, Object> values = new HashMap<>();
}
