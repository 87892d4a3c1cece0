/*
 * A RecyclerView holder that keeps the given item view without extra bindings, next to a constant
 * view type.
 */
package app.ui6;

import android.view.View;

public final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public ViewHolder(View view) {
        super(view);
    }
}
