/*
 * A screen action that carries the pair ekId and epId, compared field by field.
 */
package app.bravorio;

public final class OpenEkPlayerScreen extends ScreenAction {
    public final int ekId;
    public final int epId;

    public OpenEkPlayerScreen(int ekId, int epId) {
        this.ekId = ekId;
        this.epId = epId;
    }

    public int hashCode() {
        // Combines both ids as ekId*31+epId and lets int overflow wrap. Equal hashes need not mean
        // equal actions: (1,0) and (0,31) both give 31.
        return (this.ekId * 31) + this.epId;
    }

    public String toString() {
        return "OpenEkPlayerScreen(ekId=" + this.ekId + ", epId=" + this.epId + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenEkPlayerScreen)) {
            return false;
        }
        OpenEkPlayerScreen openEkPlayerScreen = (OpenEkPlayerScreen) obj;
        return this.ekId == openEkPlayerScreen.ekId && this.epId == openEkPlayerScreen.epId;
    }
}
