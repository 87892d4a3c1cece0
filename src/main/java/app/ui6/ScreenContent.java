/*
 * Composable content that shows a poster button for one BrineVikMetadata item, with two behaviours
 * chosen by $r8$classId. Variant 0 renders AuthScreenKt.PosterButton with the item's posterUrl and
 * a remembered click action built from host and callback. Any other id wraps a new variant-0
 * instance, with the same item, host and callback, inside AppTheme.ProvideTheme.
 */
package app.ui6;

import app.ui.ActionThunk;

import app.model.BrineVikMetadata;

import app.subscription.AuthScreenKt;

import androidx.compose.runtime.Composer;
import runtime.ComposerConstants;

import lambdas.ComposableLambdaFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.AppTheme;

public final class ScreenContent implements Function2 {
    public final int $r8$classId;
    public final BrineVikMetadata item;
    public final ActorsRepository host;
    public final ConfigUtils callback;

    public ScreenContent(BrineVikMetadata brineVikMetadata, ActorsRepository actorsRepository, ConfigUtils configUtils, int i) {
        this.$r8$classId = i;
        this.item = brineVikMetadata;
        this.host = actorsRepository;
        this.callback = configUtils;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits equal 2 when no input changed. The body is skipped only then,
                // and only if the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    String str = this.item.posterUrl;
                    // The replaceable group scopes the remembered click action, so its slot stays
                    // aligned across recompositions.
                    composer.startReplaceableGroup(171933926);
                    ActorsRepository actorsRepository = this.host;
                    boolean zChanged = composer.changed(actorsRepository);
                    ConfigUtils configUtils = this.callback;
                    // This uses a bitwise or instead of ||, so changed runs for both inputs and
                    // the composer records each one.
                    boolean zChanged2 = zChanged | composer.changed(configUtils);
                    Object objRememberedValue = composer.rememberedValue();
                    // The ActionThunk is rebuilt on first composition, when the slot is still
                    // Empty, or when host or callback changed. Otherwise the stored one is reused,
                    // so PosterButton gets the same lambda each time.
                    if (zChanged2 || objRememberedValue == ComposerConstants.Empty) {
                        objRememberedValue = new ActionThunk(22, actorsRepository, configUtils);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    Function0 function0 = (Function0) objRememberedValue;
                    // The group opened above must be closed before PosterButton is composed.
                    composer.endReplaceableGroup(false);
                    AuthScreenKt.PosterButton(null, str, function0, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The content lambda uses a fixed group key, so Compose can match it across
                    // recompositions.
                    AppTheme.ProvideTheme(null, null, null, null, ComposableLambdaFactory.composableLambda(-2009557620, new ScreenContent(this.item, this.host, this.callback, 0), composer2), composer2, 24576);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
