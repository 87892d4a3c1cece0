/*
 * A vertical list with a white background that stores two callbacks, one taking no argument for
 * adding a card and one taking the chosen CardInfo. Callers set them and read them back through
 * the accessors, and both stay null until set. The shown code stores the callbacks but does not
 * invoke them itself.
 */
package info.zalvirex.btv2.service.oldbilling.billingservice.yandexbilling.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import common.tv.base.data.cards.CardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RegisteredCards extends LinearLayout {
    private Function0<Unit> onAddCardClicked;
    private Function1<? super CardInfo, Unit> onCardSelected;

    public RegisteredCards(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public RegisteredCards(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        setOrientation(VERTICAL);
        setBackgroundResource(android.R.color.white);
    }

    /**
     * Bit 2 of mask nulls attributeSet and bit 4 sets the style to 0, as used by the two-argument
     * constructor.
     */
    public RegisteredCards(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Function0<Unit> getOnAddCardClicked() {
        return this.onAddCardClicked;
    }

    /**
     * Casts the wildcard-typed stored callback back to a plain CardInfo function type.
     */
    public final Function1<CardInfo, Unit> getOnCardSelected() {
        return (Function1<CardInfo, Unit>) this.onCardSelected;
    }

    public final void setOnAddCardClicked(Function0<Unit> function0) {
        this.onAddCardClicked = function0;
    }

    public final void setOnCardSelected(Function1<? super CardInfo, Unit> function1) {
        this.onCardSelected = function1;
    }
}
