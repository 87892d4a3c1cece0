/*
 * Action2 holding a Dialog2 reference, set once in the constructor.
 */
package app.ui.effect;

import dialog.Dialog2;

public final class Show implements Action2 {

  public final Dialog2 dialog;

  public Show(Dialog2 dialog) {
    this.dialog = dialog;
  }
}
