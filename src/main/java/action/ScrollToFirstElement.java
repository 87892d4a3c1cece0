/*
 * Immutable ScreenAction holding a float scroll value, with equality and hashing based on that
 * value's bits.
 */
package action;

public final class ScrollToFirstElement implements ScreenAction {
   public final float value;

   public ScrollToFirstElement(float value) {
      this.value = value;
   }


   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScrollToFirstElement)) {
         return false;
      } else {
         ScrollToFirstElement other1 = (ScrollToFirstElement) other;

         // Float.compare treats NaN as equal to NaN but 0.0f as different from -0.0f, which agrees
         // with floatToIntBits in hashCode.
         return Float.compare(this.value, other1.value) == 0;
      }
   }


   @Override
   public int hashCode() {
      return Float.floatToIntBits(this.value);
   }


   @Override
   public String toString() {
      return "FirstElementScroll(value=" + this.value + ")";
   }
}
