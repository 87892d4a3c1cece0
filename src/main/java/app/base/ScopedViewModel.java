package app.base;

import Hb.B_2;
import Hb.K_2;

import androidx.lifecycle.c0_2;

public abstract class ScopedViewModel extends c0_2 {
   public final String tag;
   public Mb.c_2 scope;

   public ScopedViewModel() {
      this.tag = this.getClass().getSimpleName();
      // Built once here; stop() cancels it, and resume() builds a new one when it is no longer
      // active.
      this.scope = B_2.b(a.a_2.C(B_2.c(), K_2.a));
   }

   public void create() {
   }

   public void destroy() {
   }

   public void resume() {
      // The scope is cancelled in stop(), so a fresh one is needed after it
      if (!B_2.t(this.scope)) {
         this.scope = B_2.b(a.a_2.C(B_2.c(), K_2.a));
      }

      this.start();
   }

   public void start() {
   }

   /**
    * Cancels the current scope; the next resume() replaces it.
    */
   public void stop() {
      B_2.f(this.scope, null);
   }
}
