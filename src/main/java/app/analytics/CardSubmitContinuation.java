/*
 * Carries what reportProduct needs when it resumes. invokeSuspend saves the resumed value in
 * result, sets the top bit of label, and re-enters reportProduct with null arguments and this
 * object, so any state it needs must come from these fields.
 */
package app.analytics;

import app.compose.ComposeHelpers;
import kotlin.coroutines.Continuation;
import app.model.EkInfo;
import app.analytics.core.AnalyticsSink;

// Suspension state of ComposeHelpers.reportProduct.
public final class CardSubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AnalyticsSink sink;
    public EkInfo info;
    public AnalyticsSink params;
    public String name;
    public Object result;
    public int label;

    public CardSubmitContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ComposeHelpers.reportProduct(null, null, this);
    }
}
