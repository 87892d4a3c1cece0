/*
 * CancellationException that carries the FlowCollector whose flow is being stopped early and skips
 * stack trace capture.
 */
package app.flow;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowException extends CancellationException {
   public final transient FlowCollector collector;

   public AbortFlowException(FlowCollector collector) {
      super("Flow was aborted, no more elements needed");
      this.collector = collector;
   }

   @Override
   public Throwable fillInStackTrace() {
      // An empty trace avoids the cost of walking the stack each time one of these is created.
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
