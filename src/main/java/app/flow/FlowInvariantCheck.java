/*
 * Fold step over the emission coroutine context that checks it against the collect context held by
 * navigationAction. For the key Hb.v_2.b it climbs from the emitting job through Mb.q_2 parents
 * and throws if it does not reach the collecting job. For other keys it counts elements that are
 * identical to the collector's and switches to Integer.MIN_VALUE on a mismatch.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;

public final class FlowInvariantCheck implements Function2 {
   public final NavigationAction navigationAction;


   public FlowInvariantCheck(NavigationAction navigationAction) {
      this.navigationAction = navigationAction;
   }


   @Override
   public final Object invoke(Object countValue, Object elementValue) {
      int count = (Integer) countValue;
      CoroutineContext.Element element = (CoroutineContext.Element) elementValue;
      CoroutineContext.Key key = element.getKey();
      CoroutineContext.Element collectElement = this.navigationAction.collectContext.get(key);
      int result;
      // Elements under this key are cast to Job, so both contexts must hold Job elements for it.
      if (key == Hb.v_2.b) {
         Job collectJob = (Job) collectElement;
         Job emissionParentJob = (Job) element;

         // Walk up through scope coroutines until the job that actually owns the emission is found.
         while (true) {
            if (emissionParentJob == null) {
               emissionParentJob = null;
               break;
            }

            if (emissionParentJob == collectJob) {
               break;
            }

            if (!(emissionParentJob instanceof Mb.q_2)) {
               break;
            }

            Mb.q_2 scopeJob = (Mb.q_2) emissionParentJob;
            ChildHandle parentHandle = (ChildHandle) Hb.l0_2.b.get(scopeJob);
            if (parentHandle != null) {
               emissionParentJob = parentHandle.getParent();
               continue;
            }

            emissionParentJob = null;
         }

         // When the collect context has no job, the check passes only if the walk ends at null.
         if (emissionParentJob != collectJob) {
            String message = "Flow invariant is violated:\n\t\t"
               + "Emission from another coroutine is detected.\n\t\t"
               + "Child of " + emissionParentJob + ", expected child of " + collectJob + ".\n\t\t"
               + "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t"
               + "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
            throw new IllegalStateException(message.toString());
         }

         if (collectJob != null) {
            // The count rises only when the collect context has its own job; without one, this key
            // adds nothing.
            count++;
         }

         result = count;
      } else if (element != collectElement) {
         // Example: a count of 4 becomes Integer.MIN_VALUE here, and two later matching steps
         // would leave Integer.MIN_VALUE + 2, which is still negative.
         result = Integer.MIN_VALUE;
      } else {
         result = count + 1;
      }

      return result;
   }

}
