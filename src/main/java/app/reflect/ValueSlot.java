package app.reflect;

/**
 * A plain mutable slot that keeps its type, order and value in public fields. It always reports
 * itself as not fixed, and its value stays null until setValue is called.
 */
public final class ValueSlot implements Slot {

  public Class type;
  public Object value;
  public int order;

  public ValueSlot(Class type, int order) {
      this.type = type;
      this.order = order;
  }

  @Override
  public final Class getType() {
    return type;
  }

  @Override
  public final boolean isFixed() {
    return false;
  }

  @Override
  public final int getOrder() {
    return order;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final void setValue(Object value) {
    this.value = value;
  }
}
