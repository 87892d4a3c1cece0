/*
 * Immutable click value carrying one ekId; equality compares that id and the hash returns it as
 * is.
 */
package app.episodes.ui;

public final class ShowApiDialogClicked implements ClickAction {
    public final int ekId;

    public ShowApiDialogClicked(int ekId) {
        this.ekId = ekId;
    }

    @Override
    public String toString() {
        return "ShowApiDialogClicked(ekId=" + this.ekId + ")";
    }

    @Override
    public int hashCode() {
        return this.ekId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Null or any other class fails here, so equals returns false.
            if (obj instanceof ShowApiDialogClicked) {
                if (this.ekId == ((ShowApiDialogClicked) obj).ekId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
