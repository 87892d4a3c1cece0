/*
 * Immutable click value carrying one ekId, equal to another SimilarClicked exactly when the ekIds
 * match.
 */
package app.episodes.ui;

public final class SimilarClicked implements ClickAction {
    public final int ekId;

    public SimilarClicked(int ekId) {
        this.ekId = ekId;
    }

    @Override
    public String toString() {
        return "SimilarClicked(ekId=" + this.ekId + ")";
    }

    @Override
    public int hashCode() {
        // The id is its own hash, so ekId 5 hashes to 5.
        return this.ekId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SimilarClicked) {
                if (this.ekId == ((SimilarClicked) obj).ekId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
