/*
 * Empty interface with no methods; a type can implement it only as a marker.
 */
package app.episodes.ui;

public interface ActionTag {
}
