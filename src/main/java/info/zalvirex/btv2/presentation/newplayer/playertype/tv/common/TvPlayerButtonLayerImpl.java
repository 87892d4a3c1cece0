/*
 * Rearranges the TV player's button layer for three playback types: LIVE, ARCHIVE and ADS.
 * setPlaybackType first resets the views, then sets the time labels, the progress bar and the ad
 * button row for the chosen type. In ADS it also wires the skip and install buttons to callbacks
 * held in two nullable fields. updateProgress keeps LIVE from updating progress at all and shows
 * the skip button only once ad playback passes its threshold. Child views are looked up through a
 * lazily created id-to-view cache.
 */
package info.zalvirex.btv2.presentation.newplayer.playertype.tv.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import common.base.arch.ui.core.LayoutId;
import common.base.res.ViewIds;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.presentation.common.customview.PlayerProgress;
import info.zalvirex.btv2.service.player.buttonscontroller.buttonslayer.DefaultButtonsLayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@LayoutId(R.layout.view_films_player_buttons_layer)
public final class TvPlayerButtonLayerImpl extends DefaultButtonsLayer implements TvPlayerButtonLayer {
    
    /**
     * The same values drive this layer and the button controller, which gates seeking and control
     * hiding on them.
     */
    public enum PlaybackType {
        LIVE,
        ARCHIVE,
        ADS
    }

    
    public TvPlayerButtonLayerImpl(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts as ARCHIVE without running setPlaybackType, so no view changes are made at
        // construction.
        this.playbackType = PlaybackType.ARCHIVE;
    }

    public TvPlayerButtonLayerImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    
    @Override
    public View findCachedView(int id) {
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }
        View view = (View) this.viewCache3.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        // A view that is not found is stored as null, but null counts as a miss above, so that id
        // is looked up again on every call.
        View findViewById = findViewById(id);
        this.viewCache3.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
    
    private PlaybackType playbackType;
    /**
     * Both callbacks may be null; the click handlers check for null and then do nothing.
     */
    private Function0<Unit> onAdsSkip;
    private Function0<Unit> onAdsInstall;

    private HashMap viewCache3;

    
    @Override
    public PlaybackType getPlaybackType() {
        return this.playbackType;
    }
    
    
    public Function0<Unit> getOnAdsInstall() {
        return this.onAdsInstall;
    }
    
    
    public Function0<Unit> getOnAdsSkip() {
        return this.onAdsSkip;
    }
    
    
    @Override
    public void updateProgress(int position, int bufferedPosition, int duration) {
        // LIVE returns before the base update, so progress is never passed on for live playback.
        if (getPlaybackType() == PlaybackType.LIVE) {
            return;
        }
        if (getPlaybackType() == PlaybackType.ADS) {
            // the skip button appears after the first 5000 of playback
            boolean z = position > 5000;
            MaterialButton materialButton = (MaterialButton) findCachedView(ViewIds.mbAdSkip);
            Intrinsics.checkNotNullExpressionValue(materialButton, "mbAdSkip");
            // 0 is View.VISIBLE and 8 is View.GONE. Example: position 5000 keeps the skip button
            // gone and 5001 shows it. The check runs on every progress update, so a position that
            // drops back hides the button again.
            materialButton.setVisibility(z ? 0 : 8);
        }
        super.updateProgress(position, bufferedPosition, duration);
    }
    
    
    public void setOnAdsInstall(Function0<Unit> function0) {
        this.onAdsInstall = function0;
    }
    
    
    public void setOnAdsSkip(Function0<Unit> function0) {
        this.onAdsSkip = function0;
    }
    
    
    @Override
    public void setOnTop(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only ARCHIVE reaches the base setOnTop; in LIVE and ADS the call is ignored.
        if (!(getPlaybackType() == PlaybackType.LIVE || getPlaybackType() == PlaybackType.ADS)) {
            super.setOnTop(view);
        }
    }
    
    
    @Override
    public void setPlaybackType(PlaybackType value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.playbackType = value;
        switch (getPlaybackType()) {
            case ADS:
                // Resetting first clears whatever the previous type left behind before this case
                // sets its own views.
                resetViews();
                TextView textView = (TextView) findCachedView(ViewIds.tvAllShowTime);
                Intrinsics.checkNotNullExpressionValue(textView, "tvAllShowTime");
                textView.setText("");
                TextView textView2 = (TextView) findCachedView(ViewIds.tvCurrentShowTime);
                Intrinsics.checkNotNullExpressionValue(textView2, "tvCurrentShowTime");
                textView2.setText("");
                PlayerProgress playerProgress = (PlayerProgress) findCachedView(ViewIds.ppEkProgress);
                Intrinsics.checkNotNullExpressionValue(playerProgress, "ppEkProgress");
                // During ads the progress bar is shown but disabled.
                playerProgress.setEnabled(false);
                PlayerProgress playerProgress2 = (PlayerProgress) findCachedView(ViewIds.ppEkProgress);
                Intrinsics.checkNotNullExpressionValue(playerProgress2, "ppEkProgress");
                playerProgress2.setVisibility(0);
                LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.flAdButtons);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "flAdButtons");
                linearLayout.setVisibility(0);
                ((MaterialButton) findCachedView(ViewIds.mbAdSkip)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Function0<Unit> onAdsSkip = TvPlayerButtonLayerImpl.this.getOnAdsSkip();
                        if (onAdsSkip != null) {
                            Unit result = onAdsSkip.invoke();
                        }
                    }
                });
                ((MaterialButton) findCachedView(ViewIds.mbAdInstallApp)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Function0<Unit> onAdsInstall = TvPlayerButtonLayerImpl.this.getOnAdsInstall();
                        if (onAdsInstall != null) {
                            Unit result = onAdsInstall.invoke();
                        }
                    }
                });
                // Returning here skips the shared tail below, which would hide the ad button row
                // just made visible.
                return;
            case LIVE:
                resetViews();
                TextView textView3 = (TextView) findCachedView(ViewIds.tvAllShowTime);
                Intrinsics.checkNotNullExpressionValue(textView3, "tvAllShowTime");
                // LIVE shows the live label in place of the total time and hides the progress bar.
                textView3.setText(getContext().getString(R.string.live));
                TextView textView4 = (TextView) findCachedView(ViewIds.tvCurrentShowTime);
                Intrinsics.checkNotNullExpressionValue(textView4, "tvCurrentShowTime");
                textView4.setText("");
                PlayerProgress playerProgress3 = (PlayerProgress) findCachedView(ViewIds.ppEkProgress);
                Intrinsics.checkNotNullExpressionValue(playerProgress3, "ppEkProgress");
                playerProgress3.setEnabled(true);
                PlayerProgress playerProgress4 = (PlayerProgress) findCachedView(ViewIds.ppEkProgress);
                Intrinsics.checkNotNullExpressionValue(playerProgress4, "ppEkProgress");
                playerProgress4.setVisibility(8);
                break;
            case ARCHIVE:
                resetViews();
                TextView textView5 = (TextView) findCachedView(ViewIds.tvAllShowTime);
                Intrinsics.checkNotNullExpressionValue(textView5, "tvAllShowTime");
                textView5.setText("");
                TextView textView6 = (TextView) findCachedView(ViewIds.tvCurrentShowTime);
                Intrinsics.checkNotNullExpressionValue(textView6, "tvCurrentShowTime");
                textView6.setText("");
                PlayerProgress playerProgress5 = (PlayerProgress) findCachedView(ViewIds.ppEkProgress);
                Intrinsics.checkNotNullExpressionValue(playerProgress5, "ppEkProgress");
                // ARCHIVE clears both time labels and re-enables the progress bar, undoing the
                // disabled state left by ADS.
                playerProgress5.setEnabled(true);
                break;
            default:
                return;
        }
        // LIVE and ARCHIVE both end here, keeping the ad buttons gone.
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.flAdButtons);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "flAdButtons");
        linearLayout2.setVisibility(8);
    }
    
    
    @Override
    public void resetViews() {
        // The ad row is hidden before the base reset, so each setPlaybackType case starts with it
        // gone.
        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.flAdButtons);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "flAdButtons");
        linearLayout.setVisibility(8);
        super.resetViews();
    }

    public TvPlayerButtonLayerImpl(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; the
        // two-argument constructor passes 4.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
