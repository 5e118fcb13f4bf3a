/*
 * Describes an element by its type and lets callers look up an annotation of a given class on it.
 */
package app.reflect;

import java.lang.annotation.Annotation;

public interface Annotated {
    Class getType();

    <T extends Annotation> T getAnnotation(Class<T> annotation);

}
