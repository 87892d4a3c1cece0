/*
 * Action2 carrying one boolean, fixed at construction in the final field value.
 */
package app.ui.effect;

public final class Visible implements Action2 {

  public final boolean value;

  public Visible(boolean value) {
    this.value = value;
  }
}
