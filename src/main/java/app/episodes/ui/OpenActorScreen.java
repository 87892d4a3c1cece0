/*
 * Immutable ScreenAction naming one actor id. Two instances are equal exactly when their ids
 * match, and the id also serves as the hash.
 */
package app.episodes.ui;

public final class OpenActorScreen implements ScreenAction {
    public final int actorId;

    public OpenActorScreen(int actorId) {
        this.actorId = actorId;
    }

    @Override
    public String toString() {
        return "OpenActorScreen(actorId=" + this.actorId + ")";
    }

    @Override
    public int hashCode() {
        return this.actorId;
    }

    @Override
    public boolean equals(Object obj) {
        // Reference identity answers true first; null fails instanceof and yields false.
        if (this != obj) {
            if (obj instanceof OpenActorScreen) {
                if (this.actorId == ((OpenActorScreen) obj).actorId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
