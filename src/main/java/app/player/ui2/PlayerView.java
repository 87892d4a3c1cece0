package app.player.ui2;

import kotlin.jvm.functions.Function1;

import player2.MediaPlayer;

import scale.ImageScale;

/**
 * A video view's surface: its player, its scale mode and its error callback.
 */
public interface PlayerView {
    MediaPlayer getPlayerController();

    ImageScale getScaleType();

    void setOnError(Function1 function1);

    void setScaleType(ImageScale imageScale);
}
