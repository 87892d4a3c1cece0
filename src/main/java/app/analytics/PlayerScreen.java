/*
 * Identifies the player screen as a ScreenId with PLAYER as the shared instance. Equality is by
 * type alone and the hash is a fixed constant, so the label never affects comparison.
 */
package app.analytics;

public final class PlayerScreen extends ScreenId {

    public static final PlayerScreen PLAYER = new PlayerScreen("Плеер");

    public PlayerScreen(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 485776776;
    }

    @Override
    public final String toString() {
        return "Player";
    }
}
