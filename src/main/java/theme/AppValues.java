/*
 * Theme values with no fields and a constant poster alpha of 0.86. Every AppValues instance equals
 * every other one and shares a single hash.
 */
package theme;

public final class AppValues {
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AppValues)) {
                return false;
            }
            ((AppValues) other).getClass();
            // Both sides are the same constant, so this check never rejects another AppValues.
            if (Float.compare(0.86f, 0.86f) != 0) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(0.86f);
    }

    public final String toString() {
        return "AppValues(posterAlpha=0.86)";
    }
}
