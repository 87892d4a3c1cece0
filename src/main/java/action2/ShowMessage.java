/*
 * An immutable UiAction carrying one int resId, with equality, hashing and text all derived from
 * it.
 */
package action2;

public final class ShowMessage implements UiAction {

    public final int resId;

    public ShowMessage(int resId) {
        this.resId = resId;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShowMessage) && resId == (((ShowMessage) obj).resId);
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // The resId itself serves as the hash, so equal actions always hash alike.
        return resId;
    }

    public final String toString() {
        return new StringBuilder().append("ShowMessage(").append("resId=").append(resId).append(")").toString();
    }
}
