/*
 * RecyclerView view holder that wraps the view it is given and exposes a static view type of zero.
 */
package app.episodes5;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType;

    static {
        viewType = 0;
    }

    public LayoutViewHolder(View view) {
        super(view);
    }
}
