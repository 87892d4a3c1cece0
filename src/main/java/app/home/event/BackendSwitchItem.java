/*
 * Abstract base for backend switch options; it declares no members of its own.
 */
package app.home.event;

public abstract class BackendSwitchItem implements BackendSwitchOption {
}
