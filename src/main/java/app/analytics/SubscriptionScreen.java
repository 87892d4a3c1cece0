/*
 * Identifies the subscription screen as a ScreenId with a shared SUBSCRIPTION instance. equals
 * tests only the type and hashCode is constant, and toString gives a fixed English name
 * independent of the label.
 */
package app.analytics;

public final class SubscriptionScreen extends ScreenId {

    public static final SubscriptionScreen SUBSCRIPTION = new SubscriptionScreen("Подписка");

    public SubscriptionScreen(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 191054468;
    }

    @Override
    public final String toString() {
        return "Subscription";
    }
}
