/*
 * Property read from a receiver through get(self) or as a Function1, with a ReflectFunction1Member
 * accessor.
 */
package app.util4;

import kotlin.jvm.functions.Function1;

public interface ReflectGetter1 extends ReflectProperty0, Function1 {
    ReflectFunction1Member getAccessor();

    Object get(Object self);
}
