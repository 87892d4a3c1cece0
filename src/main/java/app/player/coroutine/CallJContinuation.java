/*
 * Holds the suspension state of RecBlocksViewModel.buildSectionAction. On resumption it stores the
 * result, sets the sign bit of stateFlags and calls buildSectionAction again with itself. index
 * and key are not touched here.
 */
package app.player.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallJContinuation extends ContinuationImpl {
   public int index;
   public String key;
   public Object result;
   public int stateFlags;
   public final RecBlocksViewModel owner;

   public CallJContinuation(RecBlocksViewModel owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateFlags |= Integer.MIN_VALUE;
      return this.owner.buildSectionAction(null, this);
   }
}
