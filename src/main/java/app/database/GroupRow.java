package app.database;

/** The group part of an alarm-view row. */
public final class GroupRow {
    public String type;
    public String ref;
}
