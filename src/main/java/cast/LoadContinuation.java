/*
 * Holds the suspended state of CastSenderDefault.sendEpisode across resumptions. invokeSuspend
 * records the resume result, flags label2 and re-enters sendEpisode with zero and null arguments
 * and this object as its continuation.
 */
package cast;

import app.model.Release;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int index;

    public final CastSenderDefault sender$inlined;

    public CastSenderDefault sender;

    public Object result;

    public int label;

    public Release request;

    /**
     * This field, not label, is the one flagged with the top bit on resume.
     */
    public int label2;

    public Integer slot;

    public LoadContinuation(CastSenderDefault sender$inlined, ContinuationImpl continuation2) {
        super(continuation2);
        this.sender$inlined = sender$inlined;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the label so the suspend function resumes from this continuation
        this.label2 |= Integer.MIN_VALUE;
        return this.sender$inlined.sendEpisode(0, 0, null, this);
    }
}
