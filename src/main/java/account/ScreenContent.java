/*
 * A composable lambda with two modes chosen by index. Index 0 renders ProfileScreen with the
 * fragment's AccountViewModel, and any other index wraps a new index-0 instance in
 * AppTheme.ProvideTheme. Both modes skip work when Compose reports nothing changed.
 */
package account;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.AppTheme;

public final class ScreenContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 for the profile screen, any other value for the themed
     * wrapper.
     */
    public final int index;
    public final ChangeProfileFragment state;

	public ScreenContent(ChangeProfileFragment state, int index) {
        this.index = index;
        this.state = state;
	}

    @Override
	public final Object invoke(Object obj, Object obj2) {
        switch (index) {
            case 0:
                Composer composer = (Composer) obj;
                // Low two bits of the changed flags equal to 2 mean no parameter changed; if the
                // composer may also skip, the previous output is reused, e.g. flags 6 give 6 & 3 =
                // 2.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The view model is read from the fragment's state on each recomposition
                    // rather than held in this object.
                    ProfileScreenKt.ProfileScreen((AccountViewModel) state.viewModel.getValue(), composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // wraps the profile content (index 0) in the app theme
                    AppTheme.ProvideTheme(null, null, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1393125235, true, new ScreenContent(state, 0), composer2, 54), composer2, 24576);
                }
                return Unit.INSTANCE;
        }
	}
}
