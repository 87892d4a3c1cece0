/*
 * Immutable click value pairing an ekId with an epId. Both fields must match for equality, and the
 * hash mixes them so their order matters.
 */
package app.episodes.ui;

public final class EpisodeClicked implements ClickAction {
    public final int ekId;
    public final int epId;

    public EpisodeClicked(int ekId, int epId) {
        this.ekId = ekId;
        this.epId = epId;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EpisodeClicked(ekId=");
        stringBuilder.append(this.ekId);
        stringBuilder.append(", epId=");
        stringBuilder.append(this.epId);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // For ekId 2 and epId 5 this gives 2*31+5 = 67. The pairs (1,0) and (0,31) both give 31,
        // so distinct pairs can collide, and large ids wrap on int overflow.
        return (this.ekId * 31) + this.epId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EpisodeClicked) {
                EpisodeClicked episodeClicked = (EpisodeClicked) obj;
                if (this.ekId == episodeClicked.ekId && this.epId == episodeClicked.epId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
