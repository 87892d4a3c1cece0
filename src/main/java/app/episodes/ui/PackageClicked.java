/*
 * Immutable click value holding one packageId, compared by that id and hashed as the id itself.
 */
package app.episodes.ui;

public final class PackageClicked implements ClickAction {
    public final int packageId;

    public PackageClicked(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public String toString() {
        // With packageId 12 this prints PackageClicked(packageId=12).
        return "PackageClicked(packageId=" + this.packageId + ")";
    }

    @Override
    public int hashCode() {
        return this.packageId;
    }

    @Override
    public boolean equals(Object obj) {
        // Checks identity first, then type, then the id.
        if (this != obj) {
            if (obj instanceof PackageClicked) {
                if (this.packageId == ((PackageClicked) obj).packageId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
