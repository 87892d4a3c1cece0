/*
 * Immutable click value carrying one float position, compared with float bit semantics rather than
 * plain ==.
 */
package app.episodes.ui;

public final class FirstElementScroll implements ClickAction {
    public final float value;

    public FirstElementScroll(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "FirstElementScroll(value=" + this.value + ")";
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FirstElementScroll)) {
                return false;
            }
            // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches
            // floatToIntBits in hashCode.
            if (Float.compare(this.value, ((FirstElementScroll) obj).value) != 0) {
                return false;
            }
        }
        return true;
    }
}
