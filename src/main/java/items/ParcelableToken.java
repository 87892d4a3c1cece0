package items;

import android.os.Parcelable;

/**
 * Subclasses must implement the Parcelable methods. The token is fixed at construction.
 */
public abstract class ParcelableToken implements Parcelable {
    public final String token;

    public ParcelableToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
