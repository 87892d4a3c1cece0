/*
 * An immutable UiAction carrying one int id, with equality, hashing and text all derived from it.
 */
package action2;

public final class OpenTvScreen implements UiAction {

    public final int id;

    public OpenTvScreen(int id)  {
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OpenTvScreen) && id == (((OpenTvScreen) obj).id);
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // The id itself serves as the hash, so actions with equal ids always hash alike.
        return id;
    }

    public final String toString() {
        return new StringBuilder().append("OpenTvScreen(").append("id=").append(id).append(")").toString();
    }
}
