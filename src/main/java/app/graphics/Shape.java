package app.graphics;

/**
 * The base of the app's plain geometric value types.
 */
public abstract class Shape {
}
