/*
 * Memberless interface that ActorClicked, PlayClicked and the other click values in this package
 * implement.
 */
package app.episodes.ui;

public interface ClickAction {
}
