/*
 * Action2 carrying one boolean, fixed at construction in the final field value.
 */
package app.ui.effect;

public final class Enabled implements Action2 {

  public final boolean value;

  public Enabled(boolean value) {
    this.value = value;
  }
}
