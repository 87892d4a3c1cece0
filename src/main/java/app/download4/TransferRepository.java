/*
 * Holds the Android Context given at construction and nothing else.
 */
package app.download4;

import android.content.Context;

public final class TransferRepository {
    public final Context context;

    public TransferRepository(Context context) {
        this.context = context;
    }
}
