/*
 * Resumes IntroViewModel.loadRecBlocksForSegment when a suspension point completes. It stores the
 * delivered result and re-enters that method with itself, so the method continues from the state
 * held in label.
 */
package app.ui8;

// Continuation of IntroViewModel.loadRecBlocksForSegment; the sign bit of label marks a resumed call.
public final class StateMachineContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public IntroViewModel state;
    public int label;
    public Object result;
    public final IntroViewModel viewModel;

    public StateMachineContinuation(IntroViewModel introViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = introViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR keeps the low bits, which hold the saved resume point, untouched.
        this.label |= Integer.MIN_VALUE;
        return IntroViewModel.loadRecBlocksForSegment(this.viewModel, this);
    }
}
