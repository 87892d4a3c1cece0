/*
 * RecyclerView view holder that only wraps the given item view. Its VIEW_TYPE constant is 0.
 */
package app.tvstream.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderItem extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public ViewHolderItem(View view) {
        super(view);
    }
}
