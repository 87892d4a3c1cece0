/*
 * Immutable click value wrapping one boolean selection state; any two instances with the same flag
 * are equal.
 */
package app.episodes.ui;

public final class FavoritesSelected implements ClickAction {
    public final boolean isSelected;

    public FavoritesSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        return "FavoritesSelected(isSelected=" + this.isSelected + ")";
    }

    @Override
    public int hashCode() {
        // Mirrors Boolean.hashCode, so true hashes to 1231 and false to 1237, and equal instances
        // always get equal hashes.
        return this.isSelected ? 1231 : 1237;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FavoritesSelected) {
                if (this.isSelected == ((FavoritesSelected) obj).isSelected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
