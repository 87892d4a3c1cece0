/*
 * Action2 holding two booleans, first and second, both fixed at construction.
 */
package app.ui.effect;

public final class Toggles implements Action2 {

  public final boolean first;
  public final boolean second;

  public Toggles(boolean first, boolean second) {
    this.first = first;
    this.second = second;
  }
}
