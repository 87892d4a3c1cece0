/*
 * Declares no methods, so any class can implement it without adding behavior.
 */
package app.main;

public interface UiMarker {
}
