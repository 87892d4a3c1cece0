/*
 * Ties a ScopedViewModel's hooks to the activity lifecycle: onCreate calls create, onResume calls
 * resume, onPause calls stop and onDestroy calls destroy, after cancelling the activity's own job
 * if one exists.
 */
package app.base;

import kotlinx.coroutines.Job;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

public abstract class ScopedActivity extends BaseActivity {
   public Job job;

   public ScopedActivity(Function1 bindingFactory) {
      super(bindingFactory);
   }

   /**
    * Returns null here, so job stays null and onDestroy skips cancellation unless a subclass
    * overrides this.
    */
   public Job createJob() {
      return null;
   }

   public abstract ScopedViewModel getViewModel();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.job = this.createJob();
      this.getViewModel().create();
   }

   @Override
   public void onDestroy() {
      Job currentJob = this.job;
      if (currentJob != null) {
         currentJob.cancel((java.util.concurrent.CancellationException) null);
      }

      this.getViewModel().destroy();
      super.onDestroy();
   }

   @Override
   public final void onPause() {
      this.getViewModel().stop();
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.getViewModel().resume();
   }
}
