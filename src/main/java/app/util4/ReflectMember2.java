/*
 * Property usable as a two-argument Function2, which narrows its accessor to
 * ReflectFunction2Member.
 */
package app.util4;

import kotlin.jvm.functions.Function2;

public interface ReflectMember2 extends ReflectProperty0, Function2 {
    ReflectFunction2Member getAccessor();
}
