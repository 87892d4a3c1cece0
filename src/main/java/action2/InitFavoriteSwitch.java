/*
 * An immutable UiAction holding one boolean, with equals, hashCode and toString all based on that
 * value.
 */
package action2;

public final class InitFavoriteSwitch implements UiAction {

    public final boolean isChecked;

    public InitFavoriteSwitch(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof InitFavoriteSwitch)
                    && isChecked == (((InitFavoriteSwitch) obj).isChecked);
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal actions
        // hash alike.
        return isChecked ? 1231 : 1237;
    }

    public final String toString() {
        // Prints as InitFavoriteSwitch(isChecked=true) for a checked value.
        return new StringBuilder().append("InitFavoriteSwitch(").append("isChecked=").append(isChecked).append(")").toString();
    }
}
