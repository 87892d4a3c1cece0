/*
 * Property read without a receiver, through get() or as a Function0, with a ReflectFunction0
 * accessor.
 */
package app.util4;

import kotlin.jvm.functions.Function0;

public interface ReflectGetter0 extends ReflectProperty0, Function0 {
    ReflectFunction0 getAccessor();

    Object get();
}
