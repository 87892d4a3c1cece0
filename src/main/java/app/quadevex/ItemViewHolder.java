/*
 * A RecyclerView holder that only wraps an item view; VIEW_TYPE gives its type as 0.
 */
package app.quadevex;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public final class ItemViewHolder extends ViewHolder {
    public static final int VIEW_TYPE = 0;

    public ItemViewHolder(View view) {
        super(view);
    }
}
