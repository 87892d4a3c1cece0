/*
 * Immutable OnVkAuthContinuation holding an int packageId; equals, hashCode and toString read only
 * that field.
 */
package action;

import text.StringBuilderHelper;

public final class PackageClicked implements OnVkAuthContinuation {
   public final int packageId;

   public PackageClicked(int packageId) {
      this.packageId = packageId;
   }


   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PackageClicked)) {
         return false;
      } else {
         PackageClicked other1 = (PackageClicked) other;
         // The same id gives equal objects, and hashCode returns that id, so equal objects share a
         // hash as HashMap and HashSet require.
         return this.packageId == other1.packageId;
      }
   }


   @Override
   public int hashCode() {
      return this.packageId;
   }


   @Override
   public String toString() {
      return StringBuilderHelper.appendAndBuild(new StringBuilder("PackageClicked(packageId="), this.packageId, ")");
   }

}
