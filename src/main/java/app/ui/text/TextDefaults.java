/*
 * Keeps the main coroutine dispatcher in a static field, read once at class load after the default
 * dispatcher class is initialized.
 */
package app.ui.text;

import coroutines.CoroutineDispatcher;
import coroutines.Dispatchers;

import scheduler.DefaultScheduler;

public abstract class TextDefaults {

    public static final CoroutineDispatcher defaultTextStyle;

    static {
        // Reading the default scheduler initializes the dispatchers first.
        DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
        defaultTextStyle = scheduling.Dispatchers.MAIN;
    }
}
