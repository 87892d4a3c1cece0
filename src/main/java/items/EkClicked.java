/*
 * Click event for an item, identified by ekId and compared by value. Two instances are equal
 * exactly when their ekIds match, and toString gives, for example, "EkClicked(ekId=5)".
 */
package items;

public final class EkClicked implements ItemEvent {
    public final int ekId;

    public EkClicked(int ekId) {
        this.ekId = ekId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EkClicked)) {
            return false;
        }

        EkClicked other = (EkClicked) obj;
        return ekId == other.ekId;
    }

    @Override
    public final int hashCode() {
        // The hash is the id itself, which matches equals because equality depends only on ekId.
        return ekId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EkClicked(ekId=");
        sb.append(ekId);
        sb.append(")");
        return sb.toString();
    }
}
