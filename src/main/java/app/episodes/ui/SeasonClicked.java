/*
 * Immutable click value carrying one seasonId; two instances are equal exactly when their
 * seasonIds match.
 */
package app.episodes.ui;

public final class SeasonClicked implements ClickAction {
    public final int seasonId;

    public SeasonClicked(int seasonId) {
        this.seasonId = seasonId;
    }

    @Override
    public String toString() {
        return "SeasonClicked(seasonId=" + this.seasonId + ")";
    }

    @Override
    public int hashCode() {
        // Returning the id directly keeps equal seasons on equal hashes, so seasonId 3 hashes to
        // 3.
        return this.seasonId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SeasonClicked) {
                if (this.seasonId == ((SeasonClicked) obj).seasonId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
