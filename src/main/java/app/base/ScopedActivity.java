package app.base;

import Hb.e0_2;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

public abstract class ScopedActivity extends BaseActivity {
   public e0_2 job;

   public ScopedActivity(Function1 bindingFactory) {
      super(bindingFactory);
   }

   /**
    * Override to supply a job; returning null leaves onDestroy nothing to cancel.
    */
   public e0_2 createJob() {
      return null;
   }

   public abstract ScopedViewModel getViewModel();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The job exists before the view model's create() runs.
      this.job = this.createJob();
      this.getViewModel().create();
   }

   @Override
   public void onDestroy() {
      e0_2 currentJob = this.job;
      if (currentJob != null) {
         currentJob.c(null);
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
