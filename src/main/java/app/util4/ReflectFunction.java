/*
 * Merges ReflectCallable with ReflectDescriptor and adds modifier flags such as infix, inline and
 * operator.
 */
package app.util4;

import app.functions.ReflectDescriptor;

public interface ReflectFunction extends ReflectCallable, ReflectDescriptor {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
