/*
 * Re-invokes one of two composables from stored arguments and is used as a recomposition callback.
 * Each constructor fixes the branch: the MediaPlayer constructor sets switching_field to 0 and
 * leads to AppHelpers.PlayerControls. The String constructor sets it to 1 and leads to
 * UiHelper.ActionButton. The shared fields content and lambda hold different types per branch, so
 * invoke casts them back according to switching_field. Both branches set the lowest bit of
 * $changed, normalize it with updateChangedFlags and forward $default unchanged.
 */
package app.player.controls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import player2.MediaPlayer;

import playerui.AppHelpers;

import app.ui.support.UiHelper;

public final class ContentLambda implements Function2 {
    public final int switching_field;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Holds a MediaPlayer when switching_field is 0 and a String when it is 1.
     */
    public final Object content;
    public final boolean enabled;
    /**
     * Holds a ComposableLambda when switching_field is 0 and a Function0 click handler when it is
     * 1.
     */
    public final aa.c_2 lambda;
    public final int $changed;
    /**
     * Default-argument mask from the original call, passed on untouched so the callee applies the
     * same defaults again.
     */
    public final int $default;

    public ContentLambda(androidx.compose.ui.Modifier modifier, MediaPlayer mediaPlayer, boolean enabled, androidx.compose.runtime.internal.ComposableLambda composableLambda, int changed, int defaultMask) {
        this.switching_field = 0;
        this.modifier = modifier;
        this.content = mediaPlayer;
        this.enabled = enabled;
        this.lambda = composableLambda;
        this.$changed = changed;
        this.$default = defaultMask;
    }

    public ContentLambda(String text, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, int changed, int defaultMask) {
        this.switching_field = 1;
        this.content = text;
        this.lambda = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.$changed = changed;
        this.$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        // Only values 0 and 1 are ever set by the constructors, so the default branch is the
        // ActionButton path.
        switch (this.switching_field) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                androidx.compose.runtime.internal.ComposableLambda composableLambda = (androidx.compose.runtime.internal.ComposableLambda) this.lambda;
                int defaultMask = this.$default;
                // The casts here are safe only because the first constructor stored these exact
                // types.
                AppHelpers.PlayerControls(this.modifier, (MediaPlayer) this.content, this.enabled, composableLambda, composer, updatedFlags, defaultMask);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                UiHelper.ActionButton((String) this.content, (Function0) this.lambda, this.modifier, this.enabled, composer2, updatedFlags2, this.$default);
                return Unit.INSTANCE;
            }
        }
    }
}
