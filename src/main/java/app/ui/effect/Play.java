/*
 * Action2 carrying a Payload reference; it has the same shape as Load but is a distinct type.
 */
package app.ui.effect;

import content.Payload;

public final class Play implements Action2 {

  public final Payload payload;

  public Play(Payload payload) {
    this.payload = payload;
  }
}
