/*
 * Immutable ScreenAction wrapping an ekId; instances with the same ekId are equal and share that
 * id as their hash.
 */
package app.episodes.ui;

public final class OpenBravoRio implements ScreenAction {
    public final int ekId;

    public OpenBravoRio(int ekId) {
        this.ekId = ekId;
    }

    @Override
    public String toString() {
        return "OpenBravoRio(ekId=" + this.ekId + ")";
    }

    @Override
    public int hashCode() {
        return this.ekId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Any other type, including null, fails this check and returns false.
            if (obj instanceof OpenBravoRio) {
                if (this.ekId == ((OpenBravoRio) obj).ekId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
