/*
 * Declares a type that exposes its annotations as a list.
 */
package unnamed

import java.lang.annotation.Annotation

public interface Annotated {
    public fun getAnnotations(): List<Annotation>
}
