/*
 * Singleton screen identifier that hands a fixed event name to ScreenId; any two CancelPaywall
 * objects compare equal and share one hash code.
 */
package app.analytics;

public final class CancelPaywall extends ScreenId {
    public static final CancelPaywall instance = new CancelPaywall("Пэйвол_Отмены");

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality ignores the event name, so instances built with different names still compare
        // equal.
        if (!(o instanceof CancelPaywall)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 177143313;
    }

    @Override
    public String toString() {
        return "CancelPaywall";
    }

    public CancelPaywall(String eventName) {
        super(eventName);
    }
}
