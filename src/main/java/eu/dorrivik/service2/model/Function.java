/*
 * Declares an empty type with no fields or methods.
 */
package eu.dorrivik.service2.model;

public class Function {
}
