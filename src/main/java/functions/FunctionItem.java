package functions;

/** One tile of the object home: a function's title and icon, and a count shown when above 0. */
public final class FunctionItem {
    public final String title;
    public final int icon;
    public int count;

    public FunctionItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
