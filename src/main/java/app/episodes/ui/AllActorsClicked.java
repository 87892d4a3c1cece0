/*
 * Immutable click value carrying one ekId. It is compared by that field and hashed by that id, so
 * it works as a map or set key.
 */
package app.episodes.ui;

public final class AllActorsClicked implements ClickAction {
    public final int ekId;

    public AllActorsClicked(int ekId) {
        this.ekId = ekId;
    }

    @Override
    public String toString() {
        return "AllActorsClicked(ekId=" + this.ekId + ")";
    }

    @Override
    public int hashCode() {
        // The hash is the raw id, so ekId 42 hashes to 42.
        return this.ekId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AllActorsClicked) {
                if (this.ekId == ((AllActorsClicked) obj).ekId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
