/*
 * A screen action that carries one actor id. Two actions are equal exactly when their ids match,
 * and the hash is the id's own hash.
 */
package app.bravorio;

public final class OpenActorScreen extends ScreenAction {
    public final int actorId;

    public OpenActorScreen(int actorId) {
        this.actorId = actorId;
    }

    public int hashCode() {
        return Integer.hashCode(this.actorId);
    }

    public String toString() {
        return "OpenActorScreen(actorId=" + this.actorId + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OpenActorScreen) && this.actorId == ((OpenActorScreen) obj).actorId;
    }
}
