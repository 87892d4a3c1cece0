/*
 * Action2 carrying a title string, stored as given in a final field.
 */
package app.ui.effect;

public final class Title implements Action2 {

  public final String text;

  public Title(String text) {
    this.text = text;
  }
}
