/*
 * Identifies the paywall screen as a ScreenId subtype. Every instance equals every other and
 * shares one constant hash, and toString returns a fixed English name rather than the label.
 */
package app.analytics;

public final class PaywallScreen extends ScreenId {

    public static final PaywallScreen PAYWALL = new PaywallScreen("Пэйвол");

    public PaywallScreen(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaywallScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1881358507;
    }

    @Override
    public final String toString() {
        return "Paywall";
    }
}
