/*
 * Marks an unknown screen as a ScreenId whose shared UNKNOWN instance carries a null label.
 * Equality is by type only and toString gives a fixed name, so code reading label must allow for
 * null.
 */
package app.analytics;

public final class UnknownScreen extends ScreenId {

    public static final UnknownScreen UNKNOWN = new UnknownScreen(null);

    public UnknownScreen(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1912062333;
    }

    @Override
    public final String toString() {
        return "Unknown";
    }
}
