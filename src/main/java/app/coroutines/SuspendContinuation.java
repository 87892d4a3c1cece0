/*
 * Resumable frame for ContentLoader.load that keeps the step label, the resumed value and the
 * sink, iterator, maps, listener and result that load saves across suspensions; resuming re-enters
 * load with this same frame.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sink.DataSink;

import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public Object value;

    public DataSink sink;

    public Iterator iterator;
    public Map cache;

    public LoadListener listener;
    public Object result;
    public Map pending;
    public final ContentLoader owner;

    public SuspendContinuation(ContentLoader loader, ContinuationImpl continuation) {
        super(continuation);
        owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        // Only the sign bit is ORed in, so the lower 31 bits of label still hold the step number.
        label |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
