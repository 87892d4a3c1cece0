/*
 * Immutable click value holding an ekId and an epId, with equality, hashing and printing all built
 * from both fields in that order.
 */
package app.episodes.ui;

public final class SendClicked implements ClickAction {
    public final int ekId;
    public final int epId;

    public SendClicked(int ekId, int epId) {
        this.ekId = ekId;
        this.epId = epId;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SendClicked(ekId=");
        stringBuilder.append(this.ekId);
        // With ekId 8 and epId 2 this prints SendClicked(ekId=8, epId=2).
        stringBuilder.append(", epId=");
        stringBuilder.append(this.epId);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The same pair always gives the same hash: (8,2) yields 8*31+2 = 250.
        return (this.ekId * 31) + this.epId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SendClicked) {
                SendClicked sendClicked = (SendClicked) obj;
                if (this.ekId == sendClicked.ekId && this.epId == sendClicked.epId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
