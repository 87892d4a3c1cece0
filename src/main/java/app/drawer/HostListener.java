/*
 * Holds a reference to its drawer activity and declares no methods.
 */
package app.drawer;

public final class HostListener implements P1.c_2 {
   public final BaseDrawerActivity host;

   public HostListener(BaseDrawerActivity host) {
      this.host = host;
   }
}
