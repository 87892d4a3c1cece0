/*
 * Stateless Action2 with no fields; INSTANCE is one shared object.
 */
package app.ui.effect;

public final class Search implements Action2 {

  public static final Search INSTANCE = new Search();
}
