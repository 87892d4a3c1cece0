/*
 * A ReflectFunctionCallable that can also be invoked as a one-argument Function1.
 */
package app.util4;

import kotlin.jvm.functions.Function1;

public interface ReflectFunction1Member extends ReflectFunctionCallable, Function1 {
}
