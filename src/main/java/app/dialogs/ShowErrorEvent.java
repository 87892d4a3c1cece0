/*
 * UiEvent carrying one int resId; two events are equal only when both are this class with the same
 * resId, and hashCode returns resId itself.
 */
package app.dialogs;

public final class ShowErrorEvent implements UiEvent {
    public final int resId;

    public ShowErrorEvent(int resId) {
        this.resId = resId;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowErrorEvent)) return false;
        ShowErrorEvent that = (ShowErrorEvent) other;
        return resId == that.resId;
    }

    public int hashCode() {
        return resId;
    }

    public String toString() {
        return "ShowError(resId=" + resId + ")";
    }
}
