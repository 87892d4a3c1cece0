/*
 * A no-argument action that writes a fixed Boolean into a Compose MutableState and returns Unit on
 * each call. The value is chosen by the case index given at construction. One class thus backs
 * several distinct callbacks, told apart only by their index.
 */
package app.player.ui4;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanSetterAction implements Function0 {
   /**
    * Selects the value written. Indexes 0, 4, 5 and 6 write false; 1, 2, 3 and 7 write true.
    */
   public final int caseIndex;
   public final MutableState state;

   public BooleanSetterAction(MutableState state, int caseIndex) {
      this.caseIndex = caseIndex;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.caseIndex) {
      case 0:
         this.state.setValue(Boolean.FALSE);
         result = Unit.INSTANCE;
         return result;
      case 1:
         {
            MutableState target = this.state;
            Boolean value = Boolean.TRUE;
            target.setValue(value);
            result = Unit.INSTANCE;
            return result;
         }
      case 2:
         {
            MutableState target = this.state;
            Boolean value = Boolean.TRUE;
            target.setValue(value);
            result = Unit.INSTANCE;
            return result;
         }
      case 3:
         {
            MutableState target = this.state;
            Boolean value = Boolean.TRUE;
            target.setValue(value);
            result = Unit.INSTANCE;
            return result;
         }
      case 4:
         this.state.setValue(Boolean.FALSE);
         result = Unit.INSTANCE;
         return result;
      case 5:
         this.state.setValue(Boolean.FALSE);
         result = Unit.INSTANCE;
         return result;
      case 6:
         this.state.setValue(Boolean.FALSE);
         result = Unit.INSTANCE;
         return result;
      case 7:
         {
            MutableState target = this.state;
            Boolean value = Boolean.TRUE;
            target.setValue(value);
            result = Unit.INSTANCE;
            return result;
         }
      // Any index outside 0 to 7, negatives included, also writes true. For example, an action
      // built with 9 behaves like one built with 1.
      default:
         {
            MutableState target = this.state;
            Boolean value = Boolean.TRUE;
            target.setValue(value);
            result = Unit.INSTANCE;
            return result;
         }
      }
   }
}
