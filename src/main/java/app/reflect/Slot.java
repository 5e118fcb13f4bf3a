/*
 * A typed value holder with an order position, a fixed flag, and a readable and writable value.
 */
package app.reflect;

public interface Slot {
  Class getType();

  boolean isFixed();

  int getOrder();

  Object getValue();

  void setValue(Object value);
}
