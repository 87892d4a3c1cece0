/*
 * Immutable OnVkAuthContinuation carrying one int ekId. Equality, hash and text all depend on that
 * id alone.
 */
package action;

import text.StringBuilderHelper;

public final class EkClicked implements OnVkAuthContinuation {
   public final int ekId;

   public EkClicked(int ekId) {
      this.ekId = ekId;
   }


   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EkClicked)) {
         return false;
      } else {
         EkClicked other1 = (EkClicked) other;
         // Two instances match exactly when their ekId values are equal, which agrees with the
         // hash below.
         return this.ekId == other1.ekId;
      }
   }


   @Override
   public int hashCode() {
      return this.ekId;
   }


   @Override
   public String toString() {
      return StringBuilderHelper.appendAndBuild(new StringBuilder("EkClicked(ekId="), this.ekId, ")");
   }

}
