package app.ui.card;

import android.view.View;

/**
 * The free-title card's holder (ViewFactory kind 11); it adds no state to its base. VIEW_TYPE is
 * always 0.
 */
public final class ContentCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
{
    public static final int VIEW_TYPE = 0;

    public ContentCardViewHolder(final View itemView) {
        super(itemView);
    }
}
