/*
 * Stand-in for the CloudPayments SDK 3-D Secure dialog (ru.cloudpayments:sdk, not served here). A
 * plain dialog fragment; there is no bank page to show here. close() dismisses it.
 */
package ru.cloudpayments.sdk.ui.dialogs;

import androidx.fragment.app.DialogFragment;

public class ThreeDsDialogFragment extends DialogFragment {

    public void close() {
        dismissAllowingStateLoss();
    }
}
