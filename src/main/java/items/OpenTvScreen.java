/*
 * Screen action that carries a streamId and is compared by value. Instances are equal only when
 * their streamIds match, and toString gives, for example, "OpenTvScreen(streamId=3)".
 */
package items;

public final class OpenTvScreen implements ScreenAction {
    public final int streamId;

    public OpenTvScreen(int streamId) {
        this.streamId = streamId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenTvScreen)) {
            return false;
        }

        OpenTvScreen other = (OpenTvScreen) obj;
        return streamId == other.streamId;
    }

    @Override
    public final int hashCode() {
        // Returning the id keeps the hash consistent with equals, since streamId is the only
        // compared field.
        return streamId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OpenTvScreen(streamId=");
        sb.append(streamId);
        sb.append(")");
        return sb.toString();
    }
}
