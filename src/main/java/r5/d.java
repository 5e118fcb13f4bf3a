package r5;

/**
 * A pair of values read together, e.g. an alarm-view row's AlarmRow (a) and GroupRow (b).
 */
public final class d {
  public Object a;
  public Object b;
}
