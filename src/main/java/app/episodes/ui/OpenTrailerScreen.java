/*
 * Immutable ScreenAction identifying one episode by ekId and epId; two instances are equal only
 * when both ids agree.
 */
package app.episodes.ui;

public final class OpenTrailerScreen implements ScreenAction {
    public final int ekId;
    public final int epId;

    public OpenTrailerScreen(int ekId, int epId) {
        this.ekId = ekId;
        this.epId = epId;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("OpenTrailerScreen(ekId=");
        stringBuilder.append(this.ekId);
        stringBuilder.append(", epId=");
        stringBuilder.append(this.epId);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is ekId*31+epId, so (1,2) gives 33, and (0,33) also gives 33; unequal values
        // can therefore share a hash.
        return (this.ekId * 31) + this.epId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OpenTrailerScreen) {
                OpenTrailerScreen openTrailerScreen = (OpenTrailerScreen) obj;
                // Both ids are compared, so a matching ekId alone is not enough.
                if (this.ekId == openTrailerScreen.ekId && this.epId == openTrailerScreen.epId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
