/*
 * UiEvent carrying one int packageId. Equality needs the same class and packageId, hashCode is
 * packageId itself so equal events hash alike, and toString prints
 * ShowPresentDialog(packageId=...).
 */
package app.dialogs;

public final class ShowPresentDialogEvent implements UiEvent {
    public final int packageId;

    public ShowPresentDialogEvent(int packageId) {
        this.packageId = packageId;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowPresentDialogEvent)) return false;
        ShowPresentDialogEvent that = (ShowPresentDialogEvent) other;
        return packageId == that.packageId;
    }

    public int hashCode() {
        return packageId;
    }

    public String toString() {
        return "ShowPresentDialog(packageId=" + packageId + ")";
    }
}
