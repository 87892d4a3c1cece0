/*
 * Action2 carrying a query string, stored as given in a final field.
 */
package app.ui.effect;

public final class Query implements Action2 {

  public final String text;

  public Query(String text) {
    this.text = text;
  }
}
