/*
 * Immutable click value naming an episode by ekId and epId. Equality requires both to match, and
 * hashCode combines them so equal values hash equally.
 */
package app.episodes.ui;

public final class PlayClicked implements ClickAction {
    public final int ekId;
    public final int epId;

    public PlayClicked(int ekId, int epId) {
        this.ekId = ekId;
        this.epId = epId;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PlayClicked(ekId=");
        stringBuilder.append(this.ekId);
        stringBuilder.append(", epId=");
        stringBuilder.append(this.epId);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // For ekId 10 and epId 1 this yields 10*31+1 = 311. A large ekId overflows int and wraps,
        // which still keeps the hash consistent with equals.
        return (this.ekId * 31) + this.epId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlayClicked) {
                PlayClicked playClicked = (PlayClicked) obj;
                if (this.ekId == playClicked.ekId && this.epId == playClicked.epId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
