package app.deeplink;

import ha.Continuation2;

/**
 * Keeps resolveIntent's view model across a suspension; resuming calls the static resolveIntent
 * again with host, null and this.
 */
public final class LoadContinuation extends Continuation2 {
   public DeepLinkViewModel viewModel;
   public Object result;
   public int stateFlags;
   public final DeepLinkViewModel host;

   public LoadContinuation(DeepLinkViewModel host, Continuation2 continuation) {
      super(continuation);
      this.host = host;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateFlags |= Integer.MIN_VALUE;
      return DeepLinkViewModel.resolveIntent(this.host, null, this);
   }
}
