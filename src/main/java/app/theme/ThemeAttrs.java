/*
 * Two fixed arrays of attribute resource ids, kept as public constants, with the values in each
 * listed in ascending order.
 */
package app.theme;

// Attribute resource id arrays.
public abstract class ThemeAttrs {
    public static final int[] BASE_ATTRS = {2130969176, 2130969243, 2130970162};
    public static final int[] STYLE_ATTRS = {2130968738, 2130968739, 2130969075, 2130969240, 2130969512, 2130969549, 2130969697, 2130969701, 2130969705, 2130969748, 2130970040, 2130970041, 2130970055};
}
