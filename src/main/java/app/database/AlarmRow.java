package app.database;

/** The object part of an alarm-view row. */
public final class AlarmRow {
    public int id;
    public String ref;
}
