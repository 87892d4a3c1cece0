/*
 * Click event for a TV item, keyed by streamId and compared by value. Two events are equal exactly
 * when their streamIds match, and toString gives, for example, "TvClicked(streamId=9)".
 */
package items;

public final class TvClicked implements ItemEvent {
    public final int streamId;

    public TvClicked(int streamId) {
        this.streamId = streamId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TvClicked)) {
            return false;
        }

        TvClicked other = (TvClicked) obj;
        return streamId == other.streamId;
    }

    @Override
    public final int hashCode() {
        // The hash is the id itself, so equal events always share a hash.
        return streamId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TvClicked(streamId=");
        sb.append(streamId);
        sb.append(")");
        return sb.toString();
    }
}
