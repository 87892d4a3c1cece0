package focus;

/**
 * A tab of the bottom navigation: 1 paints it as selected, any other value as not selected.
 */
public interface NavItemView {
    void setShowViewIndex(int i);
}
