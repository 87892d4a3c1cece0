/*
 * A vertical list that shows one inflated row per description string. setItems clears any existing
 * rows and adds a row with its title text for each string in order, so an empty list leaves the
 * view blank.
 */
package info.zalvirex.btv2.service.oldbilling.billingservice.yandexbilling.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.zalvirex.btv.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class PackageDescription extends LinearLayout {

    public PackageDescription(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public PackageDescription(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public PackageDescription(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void addDescriptionRow(String title) {
        // Inflating with no parent means the row's root layout parameters from XML are not
        // applied, so addView gives it default parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_package_description, null, false);
        View titleView = view.findViewById(R.id.tvTitle);
        ((TextView) titleView).setText(title);
        addView(view);
    }

    public final void setItems(List<String> list) {
        // Clearing first means repeated calls replace rows instead of appending; a null list
        // throws when the loop starts.
        removeAllViewsInLayout();
        for (String item : list) {
            addDescriptionRow(item);
        }
    }
}
