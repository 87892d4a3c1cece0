package norroto;

import android.view.View;

import v2.Y_2;

public final class ActorItemViewHolder extends Y_2 {
    /**
     * View type id that the adapter maps to this holder.
     */
    public static final int viewType = 0;

    public ActorItemViewHolder(View view) {
        super(view);
    }
}
