/*
 * Identifies the multi-paywall screen as a ScreenId with one shared instance. Equality checks only
 * the type and hashCode is constant, so two instances with different labels still compare equal.
 */
package app.analytics;

public final class MultiPaywallScreen extends ScreenId {

    public static final MultiPaywallScreen MULTI_PAYWALL = new MultiPaywallScreen("Пэйвол_Карусель");

    public MultiPaywallScreen(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiPaywallScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1474869344;
    }

    @Override
    public final String toString() {
        return "MultiPaywall";
    }
}
