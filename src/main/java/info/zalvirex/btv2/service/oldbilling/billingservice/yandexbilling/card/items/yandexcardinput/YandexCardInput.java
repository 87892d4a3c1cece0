/*
 * A card-entry form that collects card number, expiry date and CVC, moves focus forward as each
 * field fills, and on pay hands the digits to a callback the caller sets. The constructor wires
 * the text watchers and editor actions first, then the pay button, then posts a request to show
 * the keyboard. Every field lookup goes through findCachedView, which keeps a per-id map of found
 * views. A pay click goes ahead only when hasCompleteFields confirms 16 card digits, 4 expiry
 * digits and 3 CVC digits. submitPayment then strips non-digits, splits the expiry into month and
 * a four-digit year, and invokes onPayClicked if it is set.
 */
package info.zalvirex.btv2.service.oldbilling.billingservice.yandexbilling.card.items.yandexcardinput;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import common.tv.resources.ViewIds;
import common.tv.base.presentation.view.ViewLayout;
import common.tv.base.presentation.view.components.BaseCustomView;
import common.tv.base.domain.events.payment.AnalyticsTracker;

import info.zalvirex.btv.R;
import info.zalvirex.btv.framework.KeyboardUtils;

import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.HashMap;

@ViewLayout(R.layout.view_yandex_card_input)
public final class YandexCardInput extends BaseCustomView {
    /**
     * Receives card number, month, four-digit year and CVC in that order; while null, a valid pay
     * click only records analytics.
     */
    private Function4<? super String, ? super String, ? super String, ? super String, Unit> onPayClicked;
    /**
     * Keyed by view resource id and created on the first findCachedView call; a stored null reads
     * as absent, so a missing view is searched for again on each call.
     */
    private HashMap viewCache;

    public YandexCardInput(Context context, AttributeSet attributeSet) {
        // Mask 4 makes the delegating constructor use style 0 while keeping attributeSet, since
        // bit 2 is not set.
        this(context, attributeSet, 0, 4, null);
    }

    public YandexCardInput(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        this.bindFieldListeners();
        this.bindPayButton();

        // Deferring through post runs the keyboard request on a later pass of the UI thread, after
        // construction has finished.
        post(new Runnable() {
            @Override
            public final void run() {
                KeyboardUtils.showKeyboard(context, YandexCardInput.this);
            }
        });
    }

    public YandexCardInput(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0;
        // for example mask 4 gives (context, attributeSet, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Counts digits only, so a formatted "4111 1111 1111 1111" counts as 16; lengths must match
     * exactly, so 17 card digits or a 4-digit CVC fail, and checks stop at the first failing
     * field.
     */
    private final boolean hasCompleteFields() {
        EditText cardNumberInput = (EditText) findCachedView(ViewIds.etCardNumber);
        Intrinsics.checkExpressionValueIsNotNull(cardNumberInput, "etCardNumber");
        Editable cardNumberText = cardNumberInput.getText();
        Intrinsics.checkExpressionValueIsNotNull(cardNumberText, "etCardNumber.text");

        if (new Regex("\\D").replace(cardNumberText, "").length() == 16) {
            EditText expiryDateInput = (EditText) findCachedView(ViewIds.etExpiryDate);
            Intrinsics.checkExpressionValueIsNotNull(expiryDateInput, "etExpiryDate");
            Editable expiryDateText = expiryDateInput.getText();
            Intrinsics.checkExpressionValueIsNotNull(expiryDateText, "etExpiryDate.text");

            if (new Regex("\\D").replace(expiryDateText, "").length() == 4) {
                EditText cvcInput = (EditText) findCachedView(ViewIds.etCvcCode);
                Intrinsics.checkExpressionValueIsNotNull(cvcInput, "etCvcCode");
                Editable cvcText = cvcInput.getText();
                Intrinsics.checkExpressionValueIsNotNull(cvcText, "etCvcCode.text");

                if (new Regex("\\D").replace(cvcText, "").length() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    private final void bindPayButton() {
        // Pay button wiring; also reached from the CVC field's editor action through performClick.
        Button button = (Button) findCachedView(ViewIds.btnPay);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // An incomplete form makes the click do nothing, with no analytics event.
                if (YandexCardInput.this.hasCompleteFields()) {
                    AnalyticsTracker.instance.trackPayClick();
                    YandexCardInput.this.submitPayment();
                }
            }
        });
    }

    private final void bindFieldListeners() {
        EditText cardNumberInput = (EditText) findCachedView(ViewIds.etCardNumber);

        // The 16 matches the card digit count hasCompleteFields requires; completion moves focus
        // to the expiry field and records analytics.
        cardNumberInput.addTextChangedListener(new CardNumberWatcher(16, new CardNumberWatcher.Listener() {
            @Override
            public void onComplete() {
                ((EditText) findCachedView(ViewIds.etExpiryDate)).requestFocus();
                AnalyticsTracker.instance.trackCardNumberFilled();
            }

            @Override
            public void onIncomplete() {
            }
        }));

        EditText expiryDateInput = (EditText) findCachedView(ViewIds.etExpiryDate);
        expiryDateInput.addTextChangedListener(new ExpiryDateWatcher(4, new ExpiryDateWatcher.Listener() {
            @Override
            public void onComplete() {
                AnalyticsTracker.instance.trackExpiryDateFilled();
                ((EditText) findCachedView(ViewIds.etCvcCode)).requestFocus();
            }

            @Override
            public void onIncomplete() {
            }
        }));

        EditText cvcInput = (EditText) findCachedView(ViewIds.etCvcCode);
        // The CVC field uses the separate listener class, which only records analytics and moves
        // focus nowhere.
        cvcInput.addTextChangedListener(new CvcWatcher(3, new CvcInputListener()));

        EditText cardNumberEditor = (EditText) findCachedView(ViewIds.etCardNumber);
        // The editor action moves to the expiry field whatever the action id and whether or not
        // the number is complete; returning true consumes the action.
        cardNumberEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                ((EditText) findCachedView(ViewIds.etExpiryDate)).requestFocus();
                return true;
            }
        });

        EditText expiryDateEditor = (EditText) findCachedView(ViewIds.etExpiryDate);
        expiryDateEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                ((EditText) findCachedView(ViewIds.etCvcCode)).requestFocus();
                return true;
            }
        });

        EditText cvcEditor = (EditText) findCachedView(ViewIds.etCvcCode);
        cvcEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                ((Button) findCachedView(ViewIds.btnPay)).performClick();
                KeyboardUtils.hideKeyboard(YandexCardInput.this.getContext(), YandexCardInput.this);
                return true;
            }
        });
    }

    /**
     * Relies on hasCompleteFields having passed; with fewer than 4 expiry digits the substring
     * calls below would throw.
     */
    private final void submitPayment() {
        EditText cardNumberInput = (EditText) findCachedView(ViewIds.etCardNumber);
        Intrinsics.checkExpressionValueIsNotNull(cardNumberInput, "etCardNumber");
        Editable cardNumberText = cardNumberInput.getText();
        Intrinsics.checkExpressionValueIsNotNull(cardNumberText, "etCardNumber.text");
        String cardNumber = new Regex("\\D").replace(cardNumberText, "");
        EditText expiryDateInput = (EditText) findCachedView(ViewIds.etExpiryDate);
        Intrinsics.checkExpressionValueIsNotNull(expiryDateInput, "etExpiryDate");
        Editable expiryDateText = expiryDateInput.getText();
        Intrinsics.checkExpressionValueIsNotNull(expiryDateText, "etExpiryDate.text");
        String expiryDate = new Regex("\\D").replace(expiryDateText, "");
        EditText cvcInput = (EditText) findCachedView(ViewIds.etCvcCode);
        Intrinsics.checkExpressionValueIsNotNull(cvcInput, "etCvcCode");
        Editable cvcText = cvcInput.getText();
        Intrinsics.checkExpressionValueIsNotNull(cvcText, "etCvcCode.text");
        String cvc = new Regex("\\D").replace(cvcText, "");
        // Expiry date is entered as MMYY; the year is expanded to four digits
        String month = expiryDate.subSequence(0, 2).toString();
        // Example: "12/27" strips to "1227", giving month "12" and year "20" + "27" = "2027".
        StringBuilder yearBuilder = new StringBuilder();
        yearBuilder.append("20");
        String yearSuffix = expiryDate.substring(2, 4);
        yearBuilder.append(yearSuffix);
        String year = yearBuilder.toString();
        Function4<? super String, ? super String, ? super String, ? super String, Unit> listener = this.onPayClicked;
        if (listener != null) {
            listener.invoke(cardNumber, month, year, cvc);
        }
    }

    /**
     * Casts the stored wildcard-typed callback back to the plain String signature.
     */
    public final Function4<String, String, String, String, Unit> getOnPayClicked() {
        return (Function4<String, String, String, String, Unit>) this.onPayClicked;
    }

    /**
     * Called before the layout is searched for a view; the first call for an id uses findViewById
     * and later calls reuse the stored view.
     */
    public View findCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            this.viewCache.put(resId, view);
        }
        return view;
    }

    public final void setOnPayClicked(Function4<? super String, ? super String, ? super String, ? super String, Unit> function4) {
        this.onPayClicked = function4;
    }
}
