/*
 * Captures the full argument list of an episodes overlay composable, so the call can be replayed
 * later as a two-argument function that receives a Composer. That list includes two episode
 * numbers and states, a media player, a video player and three actions. The changed flags arrive
 * as two separate ints, and invoke treats them differently: only the first has its lowest bit
 * forced on before both go through updateChangedFlags.
 */
package app.player.controls2;

import androidx.compose.runtime.Composer;

import app.util4.AppHelpers;

import episode.state.EpisodeState;

import androidx.compose.ui.Modifier;

import player2.MediaPlayer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tv.obteza.core.service.player.DefaultVideoPlayer;

public final class PlayerScreenAction implements Function2 {
    public final o_2 modifier;
    public final String title;
    public final String subtitle;
    public final int firstNumber;
    public final int secondNumber;
    public final EpisodeState firstState;
    public final EpisodeState secondState;
    public final Integer selectedIndex;
    public final List items;
    /**
     * Typed Object, but it is set only from the List parameter, so the later cast to List cannot
     * fail, even for null.
     */
    public final Object otherItems;
    public final MediaPlayer mediaPlayer;
    public final DefaultVideoPlayer videoPlayer;
    public final boolean isEnabled;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function2 content;
    public final Function1 onSelect;
    /**
     * This is the first flag word. Each invoke ORs in 1, so 0 becomes 1 and 4 becomes 5 before
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * This is the second flag word. It goes to updateChangedFlags as stored, with no bit added.
     */
    public final int changed1;

    public PlayerScreenAction(o_2 modifier, String title, String subtitle, int firstNumber, int secondNumber, EpisodeState firstState, EpisodeState secondState, Integer selectedIndex, List items, List otherItems, MediaPlayer mediaPlayer, DefaultVideoPlayer videoPlayer, boolean isEnabled, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function2 content, Function1 onSelect, int changed, int changed1) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.firstState = firstState;
        this.secondState = secondState;
        this.selectedIndex = selectedIndex;
        this.items = items;
        this.otherItems = otherItems;
        this.mediaPlayer = mediaPlayer;
        this.videoPlayer = videoPlayer;
        this.isEnabled = isEnabled;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.content = content;
        this.onSelect = onSelect;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // The Composer is the only argument used; the second is cast to Integer and unboxed, so a
        // non-Integer throws ClassCastException.
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        AppHelpers.EpisodesOverlay(this.modifier, this.title, this.subtitle, this.firstNumber, this.secondNumber, this.firstState, this.secondState, this.selectedIndex, this.items, (List) this.otherItems, this.mediaPlayer, this.videoPlayer, this.isEnabled, this.firstAction, this.secondAction, this.thirdAction, this.content, this.onSelect, composer, flags, flags1);
        return Unit.INSTANCE;
    }
}
