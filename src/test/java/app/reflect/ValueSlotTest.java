/*
 * Checks that a ValueSlot starts with a null value, returns what was set, reports the type and
 * order it was built with, and is not fixed.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ValueSlotTest {

  @Test
  public void keepsATypedValueOnceSet() {
    Slot slot = new ValueSlot(String.class, 2);
    assertNull(slot.getValue());
    slot.setValue("kept");
    assertEquals("kept", slot.getValue());
    assertEquals(String.class, slot.getType());
    assertEquals(2, slot.getOrder());
    assertFalse(slot.isFixed());
  }
}
