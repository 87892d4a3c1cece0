/*
 * Contract for an annotated callable. It can be invoked with positional arguments or with a map
 * keyed by parameter, and queried for its name, signature, visibility and modifiers. callBy
 * declares checked exceptions that callers must handle or pass on.
 */
package app.util4;

import app.errors.CallByError;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface ReflectCallable extends Annotated {
    Object call(Object... args);

    Object callBy(Map map) throws CallByError, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    String getName();

    List getParameters();

    ReflectType getReturnType();

    List getTypeParameters();

    EpisodeCallback getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
