/*
 * An immutable UiAction holding one boolean, with equals, hashCode and toString all based on that
 * value.
 */
package action2;

public final class InitHdSwitch implements UiAction {

    public final boolean isChecked;

    public InitHdSwitch(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof InitHdSwitch)
                    && isChecked == (((InitHdSwitch) obj).isChecked);
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // 1231 and 1237 match Boolean.hashCode for true and false, keeping hashing consistent with
        // equals.
        return isChecked ? 1231 : 1237;
    }

    public final String toString() {
        return new StringBuilder().append("InitHdSwitch(").append("isChecked=").append(isChecked).append(")").toString();
    }
}
