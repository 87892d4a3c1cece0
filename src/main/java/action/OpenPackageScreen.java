/*
 * Immutable ScreenAction naming a package by its int packageId. Equality and hashing compare only
 * that id, so OpenPackageScreen(7) equals any other OpenPackageScreen(7).
 */
package action;

import text.StringBuilderHelper;

public final class OpenPackageScreen implements ScreenAction {
   public final int packageId;


   public OpenPackageScreen(int packageId) {
      this.packageId = packageId;
   }


   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OpenPackageScreen)) {
         return false;
      } else {
         OpenPackageScreen other1 = (OpenPackageScreen) other;
         return this.packageId == other1.packageId;
      }
   }


   @Override
   public int hashCode() {
      return this.packageId;
   }


   @Override
   public String toString() {
      // The text is the prefix, the id and a closing parenthesis, joined through
      // StringBuilderHelper.
      return StringBuilderHelper.appendAndBuild(new StringBuilder("OpenPackageScreen(packageId="), this.packageId, ")");
   }

}
