/*
 * Holds the suspension state of DeepLinkViewModel.resolveIntent. On resumption invokeSuspend saves
 * the incoming result and calls resolveIntent again, with this object as its continuation.
 */
package app.deeplink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public DeepLinkViewModel viewModel;
   public Object result;
   public int stateFlags;
   public final DeepLinkViewModel host;

   public LoadContinuation(DeepLinkViewModel host, ContinuationImpl continuation) {
      super(continuation);
      this.host = host;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateFlags |= Integer.MIN_VALUE;
      // Only result and stateFlags are written here; viewModel is left for resolveIntent to use.
      return DeepLinkViewModel.resolveIntent(this.host, null, this);
   }
}
