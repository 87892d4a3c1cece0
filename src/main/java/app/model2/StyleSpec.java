/*
 * Immutable bundle of a name, a boolean flag and an action function, all set once in the
 * constructor.
 */
package app.model2;

import app.cardbinding.ActionFunction;

public final class StyleSpec {

    public final String name;

    public final boolean flag;

    public final ActionFunction action;

    public StyleSpec(String name, boolean flag, ActionFunction action) {
        this.name = name;
        this.flag = flag;
        this.action = action;
    }
}
