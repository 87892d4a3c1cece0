/*
 * Immutable click value carrying one actor id. Equality and hash both depend on that id alone, so
 * instances with equal ids are interchangeable as keys.
 */
package app.episodes.ui;

public final class ActorClicked implements ClickAction {
    public final int actorId;

    public ActorClicked(int actorId) {
        this.actorId = actorId;
    }

    @Override
    public String toString() {
        return "ActorClicked(actorId=" + this.actorId + ")";
    }

    @Override
    public int hashCode() {
        return this.actorId;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; null or another type fails instanceof and
        // returns false.
        if (this != obj) {
            if (obj instanceof ActorClicked) {
                if (this.actorId == ((ActorClicked) obj).actorId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
