package data;

/** One row of the local "contact" table. */
public final class ContactRecord {
    public String firstName;
    public String lastName;

    public String getDisplayName() {
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }
}
