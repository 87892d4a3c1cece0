/*
 * Immutable ScreenAction holding a float value, equal to another instance only when Float.compare
 * finds the two values identical.
 */
package app.episodes.ui;

public final class FirstElementScrollEffect implements ScreenAction {
    public final float value;

    public FirstElementScrollEffect(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "FirstElementScroll(value=" + this.value + ")";
    }

    @Override
    public int hashCode() {
        // Hashes the bit pattern, so -0.0f and 0.0f hash apart and every NaN shares one hash,
        // consistent with equals.
        return Float.floatToIntBits(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FirstElementScrollEffect)) {
                return false;
            }
            if (Float.compare(this.value, ((FirstElementScrollEffect) obj).value) != 0) {
                return false;
            }
        }
        return true;
    }
}
