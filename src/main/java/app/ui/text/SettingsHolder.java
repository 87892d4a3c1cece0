/*
 * Creates one shared PaymentType at class load. Its state is built only when CompatStatus reports
 * ready; otherwise it stays null.
 */
package app.ui.text;

import compat.CompatStatus;

public final class SettingsHolder {

    public static final PaymentType instance;

    static {
        PaymentType paymentType = new PaymentType(0, false);
        paymentType.state = CompatStatus.isReady() ? paymentType.createState() : null;
        instance = paymentType;
    }
}
