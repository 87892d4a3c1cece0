/*
 * Abstract ScreenAction declaring no fields or methods of its own.
 */
package app.episodes.ui;

public abstract class NavigationBase implements ScreenAction {
}
