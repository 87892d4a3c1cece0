/*
 * Abstract base joining navigation, event, lifecycle, bootstrap, config and component-factory
 * interfaces into one type with no body.
 */
package app.di;

import app.navigation.NavigationHandler;
import app.events.EventSink;
import app.events.EventHandler;
import app.lifecycle.LifecycleAware;
import app.bootstrap.BootstrapCallbacks;

public abstract class BaseComponent implements NavigationHandler, EventSink, EventHandler, LifecycleAware, BootstrapCallbacks, ConfigUtils, ComponentFactory {
}
