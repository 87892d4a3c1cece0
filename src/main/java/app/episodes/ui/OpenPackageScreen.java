/*
 * Immutable ScreenAction carrying one packageId. Equality compares that id and the hash returns it
 * unchanged, so equal ids make equal keys.
 */
package app.episodes.ui;

public final class OpenPackageScreen implements ScreenAction {
    public final int packageId;

    public OpenPackageScreen(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public String toString() {
        return "OpenPackageScreen(packageId=" + this.packageId + ")";
    }

    @Override
    public int hashCode() {
        // Negative ids hash to themselves too, so packageId -1 gives a hash of -1.
        return this.packageId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OpenPackageScreen) {
                if (this.packageId == ((OpenPackageScreen) obj).packageId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
