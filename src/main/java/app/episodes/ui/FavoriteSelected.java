/*
 * Immutable click value holding a single selection flag, so only two distinct values can exist,
 * one for each flag state, and each compares equal to any other instance with the same flag.
 */
package app.episodes.ui;

public final class FavoriteSelected implements ClickAction {
    public final boolean isSelected;

    public FavoriteSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        return "FavoriteSelected(isSelected=" + this.isSelected + ")";
    }

    @Override
    public int hashCode() {
        // Uses the same constants as Boolean.hashCode: 1231 for true and 1237 for false.
        return this.isSelected ? 1231 : 1237;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FavoriteSelected) {
                if (this.isSelected == ((FavoriteSelected) obj).isSelected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
