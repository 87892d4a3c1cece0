/*
 * Holds the suspension state of RecBlocksViewModel.buildActionsForItem. On resumption it saves the
 * incoming result, sets the sign bit of stateFlags and calls buildActionsForItem again with
 * itself. pendingResult is left for that method.
 */
package app.player.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.model.BrineVik;

public final class CallHContinuation extends ContinuationImpl {
   public Object result;
   public int stateFlags;
   public final RecBlocksViewModel owner;
   public BrineVik pendingResult;

   public CallHContinuation(RecBlocksViewModel owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateFlags |= Integer.MIN_VALUE;
      return this.owner.buildActionsForItem(null, this);
   }
}
