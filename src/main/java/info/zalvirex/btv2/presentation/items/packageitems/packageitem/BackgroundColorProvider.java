/*
 * Resolves the theme's colorPrimaryVariant as an integer color each time it is called. a() returns
 * invoke() boxed, so the object can be passed as a no-argument function to g_2.a, which is what
 * PackageLine does.
 */
package info.zalvirex.btv2.presentation.items.packageitems.packageitem;

import android.content.Context;
import android.util.TypedValue;

import info.zalvirex.btv.R;

import j.z.c.a;
import j.z.d.k_2;

final class BackgroundColorProvider extends k_2 implements a<Integer> {
    final Context context;

    BackgroundColorProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object a() {
        return invoke();
    }

    // Resolves colorPrimaryVariant from the current theme
    public final int invoke() {
        TypedValue typedValue = new TypedValue();
        this.context.getTheme().resolveAttribute(R.attr.colorPrimaryVariant, typedValue, true);
        return typedValue.data;
    }
}
