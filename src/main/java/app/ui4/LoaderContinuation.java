/*
 * Resumable frame for SmsVerificationViewModel.verifySmsCode that keeps a saved key string and
 * view model; resuming stores the value, sets the label's sign bit and re-enters verifySmsCode
 * with null as its first argument.
 */
package app.ui4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    public Object result;
    public String key;
    public int label;
    public SmsVerificationViewModel owner;

    public final SmsVerificationViewModel target;

    public LoaderContinuation(SmsVerificationViewModel t, ContinuationImpl continuation) {
        super(continuation);
        this.target = t;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.verifySmsCode(null, this);
    }
}
