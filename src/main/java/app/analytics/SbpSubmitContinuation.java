/*
 * Carries resume state for ComposeHelpers.reportProductSummary, with ImageParamsBuilder fields
 * where CardSubmitContinuation has AnalyticsSink ones. invokeSuspend saves the resumed value in
 * result, sets the top bit of label, and re-enters reportProductSummary with null arguments and
 * this object.
 */
package app.analytics;

import app.compose.ComposeHelpers;
import kotlin.coroutines.Continuation;
import app.model.EkInfo;
import tracking.ImageParamsBuilder;

// Suspension state of ComposeHelpers.reportProductSummary.
public final class SbpSubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ImageParamsBuilder sink;
    public EkInfo info;
    public ImageParamsBuilder params;
    public String name;
    public Object result;
    public int label;

    public SbpSubmitContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ComposeHelpers.reportProductSummary(null, null, this);
    }
}
