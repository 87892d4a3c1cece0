package feed;

import android.view.View;

import v2.Y_2;

public final class SettingsViewHolder extends Y_2 {
    /**
     * Fixed view-type id 0 for this holder, which keeps nothing beyond the passed view.
     */
    public static final int VIEW_TYPE = 0;

    public SettingsViewHolder(View view) {
        super(view);
    }
}
