/*
 * RecyclerView holder that only hands itemView to the base class; INITIAL_STATE is a static
 * constant fixed at 0.
 */
package app.views;

import android.view.View;

public final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
{
    public static final int INITIAL_STATE;
    
    public ViewHolder(final View itemView) {
        super(itemView);
    }
    
    static {
        INITIAL_STATE = 0;
    }
}
