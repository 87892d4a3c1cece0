/*
 * Action2 carrying a text string, stored as given in a final field.
 */
package app.ui.effect;

public final class Message implements Action2 {

  public final String text;

  public Message(String text) {
    this.text = text;
  }
}
