/*
 * Screen action that carries an ekId and is compared by value. Instances are equal only when their
 * ekIds match, and toString gives, for example, "OpenBravoRio(ekId=7)".
 */
package items;

public final class OpenBravoRio implements ScreenAction {
    public final int ekId;

    public OpenBravoRio(int ekId) {
        this.ekId = ekId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenBravoRio)) {
            return false;
        }

        OpenBravoRio other = (OpenBravoRio) obj;
        return ekId == other.ekId;
    }

    @Override
    public final int hashCode() {
        // Returning the id keeps the hash consistent with equals, since ekId is the only compared
        // field.
        return ekId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OpenBravoRio(ekId=");
        sb.append(ekId);
        sb.append(")");
        return sb.toString();
    }
}
