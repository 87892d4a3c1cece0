/*
 * Immutable ScreenAction pairing an ekId with an epId. Both fields take part in equality, hashing
 * and the printed form, so an instance can serve as a key.
 */
package app.episodes.ui;

public final class OpenEkBrowserPlayerScreen implements ScreenAction {
    public final int ekId;
    public final int epId;

    public OpenEkBrowserPlayerScreen(int ekId, int epId) {
        this.ekId = ekId;
        this.epId = epId;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("OpenEkBrowserPlayerScreen(ekId=");
        stringBuilder.append(this.ekId);
        stringBuilder.append(", epId=");
        stringBuilder.append(this.epId);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // For ekId 3 and epId 4 this gives 3*31+4 = 97, while the swapped pair (4,3) gives 127, so
        // field order matters; int overflow wraps silently.
        return (this.ekId * 31) + this.epId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OpenEkBrowserPlayerScreen) {
                OpenEkBrowserPlayerScreen openEkBrowserPlayerScreen = (OpenEkBrowserPlayerScreen) obj;
                if (this.ekId == openEkBrowserPlayerScreen.ekId && this.epId == openEkBrowserPlayerScreen.epId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
