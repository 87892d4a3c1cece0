/*
 * Captures every argument of an episode overlay composable, so the call can be replayed later as a
 * two-argument function that receives a Composer. Each invoke passes the stored values through
 * unchanged, except that the changed flags get their lowest bit set.
 */
package app.player.controls2;

import androidx.compose.runtime.Composer;

import app.ui.player.PlayerComposablesKt;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerRetryAction implements Function2 {
    public final o_2 modifier;
    public final String title;
    public final String subtitle;
    public final Integer selectedIndex;
    public final List items;
    /**
     * Typed Object, but it is assigned only from the List constructor parameter, so the cast back
     * to List in invoke holds for any value, null included.
     */
    public final Object otherItems;
    public final Function2 content;
    public final Function1 onSelect;
    public final Function0 action;
    public final int changed;

    public PlayerRetryAction(o_2 modifier, String title, String subtitle, Integer selectedIndex, List items, List otherItems, Function2 content, Function1 onSelect, Function0 action, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.selectedIndex = selectedIndex;
        this.items = items;
        this.otherItems = otherItems;
        this.content = content;
        this.onSelect = onSelect;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // For example, a stored changed of 6 is passed on as updateChangedFlags(7); the second
        // argument to invoke is unboxed and ignored.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlayerComposablesKt.EpisodeOverlay(this.modifier, this.title, this.subtitle, this.selectedIndex, this.items, (List) this.otherItems, this.content, this.onSelect, this.action, composer, flags);
        return Unit.INSTANCE;
    }
}
