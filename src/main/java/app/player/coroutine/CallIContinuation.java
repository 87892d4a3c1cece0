/*
 * Holds the suspension state of RecBlocksViewModel.buildBlockSections. invokeSuspend writes only
 * result and stateFlags, then re-enters buildBlockSections with itself. The receiver, collection,
 * iterator and index fields are public slots that this class never touches.
 */
package app.player.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class CallIContinuation extends ContinuationImpl {
   public RecBlocksViewModel receiver;
   public Collection items;
   public Iterator iterator;
   public Collection remaining;
   public int index;
   public Object result;
   public int stateFlags;
   public final RecBlocksViewModel host;

   public CallIContinuation(RecBlocksViewModel host, ContinuationImpl continuation) {
      super(continuation);
      this.host = host;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the state machine as resumed
      this.stateFlags |= Integer.MIN_VALUE;
      return this.host.buildBlockSections(null, this);
   }
}
