package app.episodes5;

import android.view.View;
import v2.Y_2;

public final class LayoutViewHolder extends Y_2 {

    /**
     * Fixed at 0 in the static block below.
     */
    public static final int viewType;

    static {
        viewType = 0;
    }

    public LayoutViewHolder(View view) {
        super(view);
    }
}
