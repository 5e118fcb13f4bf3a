/*
 * Sorts ObjectState values by name; equal names compare as 0, and names must be non-null.
 */
package app.result;

import eu.dorrivik.service2.model.ObjectState;

import java.util.Comparator;

public final class ObjectStateNameOrder implements Comparator {

	@Override
	public int compare(final Object lhs, final Object rhs) {
		String s1 = ((ObjectState)lhs).getName();
		String s2 = ((ObjectState)rhs).getName();
		return s1.compareTo(s2);
	}

}
