/*
 * Stand-in for the CloudPayments SDK payment options sheet (ru.cloudpayments:sdk, not served here).
 * A plain dialog fragment. Yandex Pay cannot be started here, so choosing it closes the sheet.
 */
package ru.cloudpayments.sdk.ui.dialogs;

import androidx.fragment.app.DialogFragment;

public class PaymentOptionsFragment extends DialogFragment {

    public void payWithYandexPay() {
        dismissAllowingStateLoss();
    }
}
