package theme;

import p0.Q_2;

/**
 * The getters return Q_2, so the stored L.d_2 values are exposed through that type.
 */
public final class AppShapes {
    public final L.d_2 bottomCard;
    public final L.d_2 button;
    public final L.d_2 main;
    public final L.d_2 small;

    public final Q_2 getMain() {
        return this.main;
    }

    public final Q_2 getSmall() {
        return this.small;
    }

    public AppShapes(L.d_2 main, L.d_2 bottomCard, L.d_2 button, L.d_2 small) {
        this.main = main;
        this.bottomCard = bottomCard;
        this.button = button;
        this.small = small;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AppShapes)) {
                return false;
            }
            AppShapes appShapes = (AppShapes) other;
            // None of the four fields may be null: equals and hashCode dereference each one.
            if (!this.main.equals(appShapes.main) || !this.bottomCard.equals(appShapes.bottomCard) || !this.button.equals(appShapes.button) || !this.small.equals(appShapes.small)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // A 31-multiplier fold in constructor order: main, bottomCard, button, small. It uses the
        // same four fields as equals, so equal shape sets hash alike.
        return this.small.hashCode() + ((this.button.hashCode() + ((this.bottomCard.hashCode() + (this.main.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "AppShapes(main=" + this.main + ", bottomCard=" + this.bottomCard + ", button=" + this.button + ", small=" + this.small + ")";
    }
}
