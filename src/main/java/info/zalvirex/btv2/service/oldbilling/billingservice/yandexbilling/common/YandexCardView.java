/*
 * A custom view whose layout comes from the ViewLayout annotation naming the registered-card
 * layout; it adds no behaviour beyond its constructors.
 */
package info.zalvirex.btv2.service.oldbilling.billingservice.yandexbilling.common;

import android.content.Context;
import android.util.AttributeSet;

import common.tv.base.presentation.view.ViewLayout;
import common.tv.base.presentation.view.components.BaseCustomView;

import info.zalvirex.btv.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

@ViewLayout(R.layout.view_registered_card)
public final class YandexCardView extends BaseCustomView {

    public YandexCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public YandexCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0.
     */
    public YandexCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

}
