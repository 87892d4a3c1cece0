package ui.roles;

import android.view.View;

import v2.Y_2;

public final class CardViewHolder extends Y_2 {
    /**
     * Assigned in a static block, so other classes read it at run time instead of copying the
     * value in.
     */
    public static final int TYPE;

    static {
        TYPE = 0;
    }

    public CardViewHolder(View view) {
        super(view);
    }
}
