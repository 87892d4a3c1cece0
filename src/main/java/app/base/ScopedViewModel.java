/*
 * Gives each view model a coroutine scope on a SupervisorJob with the IO dispatcher, so one failed
 * child does not cancel its siblings. stop cancels the scope and resume rebuilds it before calling
 * start; create, destroy and start are empty hooks.
 */
package app.base;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import androidx.lifecycle.ViewModel;

public abstract class ScopedViewModel extends ViewModel {
   public final String tag;
   public CoroutineScope scope;

   public ScopedViewModel() {
      // Simple class name of the runtime subclass, not of ScopedViewModel.
      this.tag = this.getClass().getSimpleName();
      this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
   }

   public void create() {
   }

   public void destroy() {
   }

   public void resume() {
      // The scope is cancelled in stop(), so a fresh one is needed after it
      if (!CoroutineScopeKt.isActive(this.scope)) {
         this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
      }

      this.start();
   }

   public void start() {
   }

   public void stop() {
      CoroutineScopeKt.cancel(this.scope, (java.util.concurrent.CancellationException) null);
   }
}
