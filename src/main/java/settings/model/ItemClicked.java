/*
 * An event value naming the picked quality. Two events are equal when they hold the same Quality
 * reference, and hashCode throws on a null quality.
 */
package settings.model;

import media.Quality;

public final class ItemClicked {
    public final Quality videoQuality;

    public ItemClicked(Quality quality) {
        this.videoQuality = quality;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemClicked)) {
            return false;
        }
        return this.videoQuality == ((ItemClicked) obj).videoQuality;
    }

    public int hashCode() {
        return this.videoQuality.hashCode();
    }

    public String toString() {
        return "ItemClicked(videoQuality=" + this.videoQuality + ')';
    }
}
