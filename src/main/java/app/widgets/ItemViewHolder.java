package app.widgets;

import android.view.View;

import v2.Y_2;

public final class ItemViewHolder extends Y_2 {
	/**
	 * Only view type declared here; fixed at 0 when the class loads.
	 */
	public static final int VIEW_TYPE;

	static {
		VIEW_TYPE = 0;
	}

	public ItemViewHolder(View view) {
		super(view);
	}
}
