package app.views;

import android.view.View;

/**
 * Adds no state to its base. INITIAL_STATE is always 0.
 */
public final class ViewHolder extends v2.Y_2
{
    public static final int INITIAL_STATE;
    
    public ViewHolder(final View itemView) {
        super(itemView);
    }
    
    static {
        INITIAL_STATE = 0;
    }
}
