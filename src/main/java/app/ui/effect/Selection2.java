/*
 * Action2 wrapping an ActorNavigator in the final field selection, set once in the constructor.
 */
package app.ui.effect;

import navigation.ActorNavigator;

public final class Selection2 implements Action2 {

  public final ActorNavigator selection;

  public Selection2(ActorNavigator selection) {
    this.selection = selection;
  }
}
