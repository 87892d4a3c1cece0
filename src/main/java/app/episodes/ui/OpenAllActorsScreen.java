/*
 * Immutable ScreenAction carrying one ekId, with equals, hashCode and toString all derived from
 * that single field.
 */
package app.episodes.ui;

public final class OpenAllActorsScreen implements ScreenAction {
    public final int ekId;

    public OpenAllActorsScreen(int ekId) {
        this.ekId = ekId;
    }

    @Override
    public String toString() {
        // With ekId 7 this prints OpenAllActorsScreen(ekId=7), and the same instance hashes to 7.
        return "OpenAllActorsScreen(ekId=" + this.ekId + ")";
    }

    @Override
    public int hashCode() {
        return this.ekId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OpenAllActorsScreen) {
                if (this.ekId == ((OpenAllActorsScreen) obj).ekId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
