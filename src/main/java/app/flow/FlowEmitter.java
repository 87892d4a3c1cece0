/*
 * FlowCollector that hands each emitted value, with the caller's continuation, to f on the d field
 * of its held object, returning Unit unless that call suspends.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitter implements FlowCollector {
   public final Jb.s_2 channel;


   public FlowEmitter(Jb.s_2 channel) {
      this.channel = channel;
   }


   @Override
   public Object emit(Object value, Continuation continuation) {
      // The held object must be a Jb.r_2 at run time, or this cast throws ClassCastException.
      Object result = ((Jb.r_2) this.channel).d.f(value, continuation);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
