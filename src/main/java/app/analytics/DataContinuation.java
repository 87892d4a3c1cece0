/*
 * Continuation state for the suspend function Analytics.process. It keeps the resumed result, a
 * label and two sink slots, and resuming re-enters process with this object so the call continues
 * from the saved label.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataContinuation extends ContinuationImpl {
    public final Analytics owner;

    public DataContinuation(Analytics analytics, ContinuationImpl c) {
        super(c);
        this.owner = analytics;
    }

    public AnalyticsSink inner;
    public AnalyticsSink outer;
    public Object result;
    public int label;

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The two leading arguments are null because process takes what it needs from this
        // continuation when resumed.
        return owner.process(null, null, this);
    }
}
