/*
 * Action2 holding a Source2 reference, set once in the constructor.
 */
package app.ui.effect;

import content.Source2;

public final class Open implements Action2 {

  public final Source2 source;

  public Open(Source2 source) {
    this.source = source;
  }
}
