/*
 * Zero-argument action that runs only while the $countryExpanded$delegate flag is true: it reads
 * four string states, passes them to $walletActionButton, then dismisses $callback. When the flag
 * is false it does nothing.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;
import app.ui.util.UiHelpersKt;
import dismiss.Dismissible;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ConditionalInvokeFunction implements Function0 {
    public final Function4 $walletActionButton;
    public final Dismissible $callback;
    public final MutableState $countryExpanded$delegate;
    public final MutableState $focusedIndex$delegate;
    public final MutableState $country$delegate;
    public final MutableState $walletAccountProvider$delegate;
    public final MutableState $callback$delegate;

    public ConditionalInvokeFunction(Function4 function4, Dismissible dismissible, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.$walletActionButton = function4;
        this.$callback = dismissible;
        this.$countryExpanded$delegate = mutableState;
        this.$focusedIndex$delegate = mutableState2;
        this.$country$delegate = mutableState3;
        this.$walletAccountProvider$delegate = mutableState4;
        this.$callback$delegate = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Unboxing requires the flag state to hold a non-null Boolean.
        if (((Boolean) this.$countryExpanded$delegate.getValue()).booleanValue()) {
            // Only the first value goes through keepDigitsOnly; the other three are forwarded as
            // stored. The argument order is the filtered value, then the $country,
            // $walletAccountProvider and $callback$delegate values.
            String strKeepDigitsOnly = UiHelpersKt.keepDigitsOnly((String) this.$focusedIndex$delegate.getValue());
            String str = (String) this.$country$delegate.getValue();
            String str2 = (String) this.$walletAccountProvider$delegate.getValue();
            String str3 = (String) this.$callback$delegate.getValue();
            this.$walletActionButton.invoke(strKeepDigitsOnly, str, str2, str3);
            // Dismissal comes after the action, so if $walletActionButton throws, $callback is not
            // dismissed.
            this.$callback.dismiss();
        }
        return Unit.INSTANCE;
    }
}
