/*
 * A RecyclerView holder that only wraps the view it is given, with a constant view type of 0.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public ViewHolder(View view) {
        super(view);
    }
}
