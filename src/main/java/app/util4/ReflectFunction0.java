/*
 * A ReflectFunctionCallable that can also be invoked directly as a zero-argument Function0.
 */
package app.util4;

import kotlin.jvm.functions.Function0;

public interface ReflectFunction0 extends ReflectFunctionCallable, Function0 {
}
