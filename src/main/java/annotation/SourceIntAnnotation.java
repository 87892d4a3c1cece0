/*
 * Annotation carrying one int value that exists only in source code, so nothing can read it at
 * runtime.
 */
package annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceIntAnnotation {
    int value();
}
