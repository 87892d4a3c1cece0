/*
 * Immutable ScreenAction holding one int ekId. equals, hashCode and toString depend only on that
 * id, so two instances built with the same id are interchangeable as map keys.
 */
package action;

import text.StringBuilderHelper;

public final class OpenBravoRio implements ScreenAction {
   public final int ekId;

   public OpenBravoRio(int ekId) {
      this.ekId = ekId;
   }


   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OpenBravoRio)) {
         return false;
      } else {
         OpenBravoRio other1 = (OpenBravoRio) other;
         return this.ekId == other1.ekId;
      }
   }


   @Override
   public int hashCode() {
      // The id itself is the hash, so equal ids always hash alike.
      return this.ekId;
   }


   @Override
   public String toString() {
      return StringBuilderHelper.appendAndBuild(new StringBuilder("OpenBravoRio(ekId="), this.ekId, ")");
   }

}
