/*
 * Holds one item view unchanged; VIEW_TYPE fixes this holder's view type number at 0.
 */
package feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public SettingsViewHolder(View view) {
        super(view);
    }
}
