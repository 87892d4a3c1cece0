/*
 * A value object for one quality option. It holds two resource ids, the Quality it stands for and
 * whether it is selected, and its equality and hashing cover all four fields.
 */
package settings.model;

import media.Quality;

public final class DownloadSettingsItem {
    public final int descriptionRes;
    public final boolean selected;
    public final int titleRes;
    public final Quality videoQuality;

    public DownloadSettingsItem(int titleRes, int descriptionRes, Quality videoQuality, boolean selected) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.videoQuality = videoQuality;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadSettingsItem)) {
            return false;
        }
        DownloadSettingsItem downloadSettingsItem = (DownloadSettingsItem) obj;
        return this.titleRes == downloadSettingsItem.titleRes && this.descriptionRes == downloadSettingsItem.descriptionRes && this.videoQuality == downloadSettingsItem.videoQuality && this.selected == downloadSettingsItem.selected;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31, using Boolean's 1231/1237 for selected. For
        // example, titleRes 1, descriptionRes 2 and selected true give 32944 plus 31 times the
        // quality's hash, wrapping on int overflow. A null videoQuality throws here.
        return (((((this.titleRes * 31) + this.descriptionRes) * 31) + this.videoQuality.hashCode()) * 31) + (this.selected ? 1231 : 1237);
    }

    public String toString() {
        return "DownloadSettingsItem(titleRes=" + this.titleRes + ", descriptionRes=" + this.descriptionRes + ", videoQuality=" + this.videoQuality + ", selected=" + this.selected + ')';
    }
}
