/*
 * A ReflectFunctionCallable that can also be invoked as a two-argument Function2.
 */
package app.util4;

import kotlin.jvm.functions.Function2;

public interface ReflectFunction2Member extends ReflectFunctionCallable, Function2 {
}
