/*
 * Identifies the TV screen as a ScreenId. Equality is by type only, the hash is constant and
 * toString returns a fixed name, so the label plays no part in any of them.
 */
package app.analytics;

public final class TvScreen extends ScreenId {

    public static final TvScreen TV = new TvScreen("Тв");

    public TvScreen(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TvScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 282541225;
    }

    @Override
    public final String toString() {
        return "Tv";
    }
}
