package app.carousel;

import android.view.View;

/**
 * The banner card's holder (ViewFactory kind 20); it adds no state to its base. VIEW_TYPE is
 * always 0.
 */
public final class CarouselCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
{
    public static final int VIEW_TYPE = 0;

    public CarouselCardViewHolder(final View itemView) {
        super(itemView);
    }
}
