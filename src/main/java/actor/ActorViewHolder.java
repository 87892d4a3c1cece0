/*
 * Wraps one RecyclerView item view and declares a fixed view type of zero.
 */
package actor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ActorViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;

    public ActorViewHolder(View view) {
        super(view);
    }
}
