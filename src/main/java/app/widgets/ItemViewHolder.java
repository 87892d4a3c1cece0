/*
 * A plain RecyclerView holder wrapping one item view, with a fixed view-type constant of 0.
 */
package app.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
	public static final int VIEW_TYPE;

	static {
		VIEW_TYPE = 0;
	}

	public ItemViewHolder(View view) {
		super(view);
	}
}
