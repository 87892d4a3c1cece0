package app.player.ui4;

import W.W_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class serves several handlers, and caseIndex picks the branch. Cases 0, 4, 5 and 6 set the
 * state to false. Cases 1, 2, 3, 7 and every other index set it to true.
 */
public final class BooleanSetterAction implements Function0 {
   public final int caseIndex;
   public final W_2 state;

   public BooleanSetterAction(W_2 state, int caseIndex) {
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
            W_2 target = this.state;
            Boolean value = Boolean.TRUE;
            target.setValue(value);
            result = Unit.INSTANCE;
            return result;
         }
      case 2:
         {
            W_2 target = this.state;
            Boolean value = Boolean.TRUE;
            target.setValue(value);
            result = Unit.INSTANCE;
            return result;
         }
      case 3:
         {
            W_2 target = this.state;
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
            W_2 target = this.state;
            Boolean value = Boolean.TRUE;
            target.setValue(value);
            result = Unit.INSTANCE;
            return result;
         }
      // Any unlisted index, including a negative one, lands here and sets true.
      default:
         {
            W_2 target = this.state;
            Boolean value = Boolean.TRUE;
            target.setValue(value);
            result = Unit.INSTANCE;
            return result;
         }
      }
   }
}
