/*
 * Pairs a ComponentProvider2 with an int index; both are fixed once constructed.
 */
package app.di;

public final class IndexedTarget {
   public final int index;
   public final ComponentProvider2 target;

   public IndexedTarget(ComponentProvider2 target, int index) {
      this.index = index;
      this.target = target;
   }
}
