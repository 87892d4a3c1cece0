package app.tvstream.ui;

import android.view.View;

import v2.Y_2;

public final class ViewHolderItem extends Y_2 {
    /**
     * A constant view type; the holder only wraps the given view.
     */
    public static final int VIEW_TYPE = 0;

    public ViewHolderItem(View view) {
        super(view);
    }
}
