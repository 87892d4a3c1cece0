/*
 * Tab view that stores its icon, title and two colours in fields and copies them onto a view
 * binding. The icon and title setters update the bound views at once. The colour setters only
 * store values, and those colours take effect on the next setShowViewIndex call, which tints both
 * icon and title.
 */
package focus;

import app.base.BaseBindingView;

import app.ui.binding.ViewDefaultNavigationItemBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public final class NavigationTabView extends BaseBindingView implements NavItemView {
    public int baseColor;
    public int icon;
    public int selectedColor;
    public int showViewIndex;
    public int title;

    /**
     * The cast throws ClassCastException unless the base view's binding is a
     * ViewDefaultNavigationItemBinding.
     */
    private final ViewDefaultNavigationItemBinding getBinding() {
        return (ViewDefaultNavigationItemBinding) getViewBinding();
    }

    public int getBaseColor() {
        return this.baseColor;
    }

    public int getIcon() {
        return this.icon;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    public int getShowViewIndex() {
        return this.showViewIndex;
    }

    public int getTitle() {
        return this.title;
    }

    public void setBaseColor(int i) {
        this.baseColor = i;
    }

    public void setIcon(int i) {
        this.icon = i;
        getBinding().icon.setImageResource(i);
    }

    public void setSelectedColor(int i) {
        this.selectedColor = i;
    }

    public void setShowViewIndex(int i) {
        this.showViewIndex = i;
        // Only index 1 counts as selected; 0, 2 or any other value uses the base colour, so set
        // both colours before calling this.
        int selectedColor2 = i == 1 ? getSelectedColor() : getBaseColor();
        getBinding().icon.setImageTintList(ColorStateList.valueOf(selectedColor2));
        getBinding().title.setTextColor(selectedColor2);
        requestLayout();
    }

    public void setTitle(int i) {
        this.title = i;
        getBinding().title.setText(i);
    }

    public NavigationTabView(Class bindingClass, Context context, AttributeSet attributeSet, int i) {
        super(bindingClass, context, attributeSet, i);
    }
}
