package app.geometry;

import app.graphics.Shape;

/**
 * Margins of a rectangle
 *
 */
public final class Margins extends Shape implements Cloneable {

    /**
     * Each field holds one side's inset, and nothing here limits its range.
     */
    public float left, top, right, bottom;

}
