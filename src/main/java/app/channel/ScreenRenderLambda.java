/*
 * Compose lambda that renders the main screen for a fixed view model, passing its stored changed
 * flags with the lowest bit set through d_2.Z. Both kind branches do the same work, and the
 * changed value given by the caller is unboxed but otherwise ignored.
 */
package app.channel;

import W.d_2;
import androidx.compose.runtime.Composer;
import app.subscription.PhoneUiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRenderLambda implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ int changed;
    public final /* synthetic */ ChannelViewModel viewModel;

    public /* synthetic */ ScreenRenderLambda(ChannelViewModel viewModel, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        switch (this.kind) {
            case 0:
                // For example, a stored changed of 6 becomes 7 before d_2.Z.
                int newChanged = d_2.Z(this.changed | 1);

                PhoneUiUtils.ShowMainScreen(viewModel, composer, newChanged);
                return Unit.INSTANCE;
            default:
                int newChangedDefault = d_2.Z(this.changed | 1);

                PhoneUiUtils.ShowMainScreen(viewModel, composer, newChangedDefault);
                return Unit.INSTANCE;
        }
    }
}
