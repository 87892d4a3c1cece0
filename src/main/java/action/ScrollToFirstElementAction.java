/*
 * Immutable OnVkAuthContinuation holding a float value. Equality uses Float.compare and the hash
 * uses the value's int bits.
 */
package action;

public final class ScrollToFirstElementAction implements OnVkAuthContinuation {

   public final float value;


   public ScrollToFirstElementAction(float v) {
      this.value = v;
   }


   @Override
   public boolean equals(Object other) {
      // A different object is equal only if it is of this class and its value compares equal: 1.5f
      // matches 1.5f, but 0.0f and -0.0f do not.
      if (this != other) {
         if (other instanceof ScrollToFirstElementAction) {
            ScrollToFirstElementAction other2 = (ScrollToFirstElementAction)other;
            if (Float.compare(this.value, other2.value) == 0) {
               return true;
            }
         }

         return false;
      } else {
         return true;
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
