/*
 * Minimal RecyclerView holder that only wraps the given view and exposes a TYPE constant of 0.
 */
package ui.roles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE;

    static {
        TYPE = 0;
    }

    public CardViewHolder(View view) {
        super(view);
    }
}
