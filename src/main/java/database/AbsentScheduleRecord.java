package database;

/** One absence schedule: the server's holiday id (null until sent) and its start and end in seconds. */
public final class AbsentScheduleRecord {
    public String id;
    public int startTime;
    public int endTime;
}
