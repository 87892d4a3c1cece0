/*
 * Action2 carrying a Payload reference, stored in a final field.
 */
package app.ui.effect;

import content.Payload;

public final class Load implements Action2 {

  public final Payload payload;

  public Load(Payload payload) {
    this.payload = payload;
  }
}
