package theme;

import p0.s_2;

/**
 * Immutable palette of 28 color values, each held as a long. Equality, hashing and the text form
 * cover every field. Two palettes built from the same values are therefore interchangeable as keys
 * or when compared.
 */
public final class AppColors {
    public final long accent;
    public final long accentText;
    public final long buttonBackground;
    public final long buttonText;
    public final long disabledButtonBackground;
    public final long disabledButtonText;
    public final long disabledOutlinedButtonText;
    public final long disabledTextButtonText;
    public final long disabledTextFieldBackground;
    public final long disabledTextFieldHolder;
    public final long disabledTextFieldText;
    public final long error;
    public final long imageBackground;
    public final long lightGray;
    public final long outlinedButtonBackground;
    public final long outlinedButtonText;
    public final long primaryBackground;
    public final long primarySecondText;
    public final long primaryText;
    public final long primaryTextVariant;
    public final long primaryUrlText;
    public final long rippleColor;
    public final long secondaryBackground;
    public final long secondaryText;
    public final long textButtonText;
    public final long textFieldBackground;
    public final long textFieldHolder;
    public final long textFieldText;

    public final long getAccent() {
        return this.accent;
    }

    public final long getLightGray() {
        return this.lightGray;
    }

    public final long getPrimaryText() {
        return this.primaryText;
    }

    /**
     * Parameter order differs from the field declaration order. DefaultColors passes its arguments
     * by position. Every parameter is a long, so a reordering here compiles cleanly but silently
     * hands colors to the wrong roles. Keep the two in step.
     */
    public AppColors(long primaryBackground, long primaryText, long primarySecondText, long primaryTextVariant, long primaryUrlText, long secondaryBackground, long secondaryText, long accent, long accentText, long buttonBackground, long buttonText, long disabledButtonBackground, long disabledButtonText, long outlinedButtonBackground, long outlinedButtonText, long disabledOutlinedButtonText, long textButtonText, long disabledTextButtonText, long error, long rippleColor, long lightGray, long imageBackground, long textFieldBackground, long textFieldText, long textFieldHolder, long disabledTextFieldBackground, long disabledTextFieldText, long disabledTextFieldHolder) {
        this.primaryBackground = primaryBackground;
        this.primaryText = primaryText;
        this.primarySecondText = primarySecondText;
        this.primaryTextVariant = primaryTextVariant;
        this.primaryUrlText = primaryUrlText;
        this.secondaryBackground = secondaryBackground;
        this.secondaryText = secondaryText;
        this.accent = accent;
        this.accentText = accentText;
        this.buttonBackground = buttonBackground;
        this.buttonText = buttonText;
        this.disabledButtonBackground = disabledButtonBackground;
        this.disabledButtonText = disabledButtonText;
        this.outlinedButtonBackground = outlinedButtonBackground;
        this.outlinedButtonText = outlinedButtonText;
        this.disabledOutlinedButtonText = disabledOutlinedButtonText;
        this.textButtonText = textButtonText;
        this.disabledTextButtonText = disabledTextButtonText;
        this.error = error;
        this.rippleColor = rippleColor;
        this.lightGray = lightGray;
        this.imageBackground = imageBackground;
        this.textFieldBackground = textFieldBackground;
        this.textFieldText = textFieldText;
        this.textFieldHolder = textFieldHolder;
        this.disabledTextFieldBackground = disabledTextFieldBackground;
        this.disabledTextFieldText = disabledTextFieldText;
        this.disabledTextFieldHolder = disabledTextFieldHolder;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AppColors)) {
                return false;
            }
            AppColors appColors = (AppColors) other;
            // Every field is compared through s_2.c, in constructor order. A field left out here
            // makes palettes that differ only in that field compare equal. New fields must be
            // added here, in hashCode and in toString together.
            if (!s_2.c(this.primaryBackground, appColors.primaryBackground) || !s_2.c(this.primaryText, appColors.primaryText) || !s_2.c(this.primarySecondText, appColors.primarySecondText) || !s_2.c(this.primaryTextVariant, appColors.primaryTextVariant) || !s_2.c(this.primaryUrlText, appColors.primaryUrlText) || !s_2.c(this.secondaryBackground, appColors.secondaryBackground) || !s_2.c(this.secondaryText, appColors.secondaryText) || !s_2.c(this.accent, appColors.accent) || !s_2.c(this.accentText, appColors.accentText) || !s_2.c(this.buttonBackground, appColors.buttonBackground) || !s_2.c(this.buttonText, appColors.buttonText) || !s_2.c(this.disabledButtonBackground, appColors.disabledButtonBackground) || !s_2.c(this.disabledButtonText, appColors.disabledButtonText) || !s_2.c(this.outlinedButtonBackground, appColors.outlinedButtonBackground) || !s_2.c(this.outlinedButtonText, appColors.outlinedButtonText) || !s_2.c(this.disabledOutlinedButtonText, appColors.disabledOutlinedButtonText) || !s_2.c(this.textButtonText, appColors.textButtonText) || !s_2.c(this.disabledTextButtonText, appColors.disabledTextButtonText) || !s_2.c(this.error, appColors.error) || !s_2.c(this.rippleColor, appColors.rippleColor) || !s_2.c(this.lightGray, appColors.lightGray) || !s_2.c(this.imageBackground, appColors.imageBackground) || !s_2.c(this.textFieldBackground, appColors.textFieldBackground) || !s_2.c(this.textFieldText, appColors.textFieldText) || !s_2.c(this.textFieldHolder, appColors.textFieldHolder) || !s_2.c(this.disabledTextFieldBackground, appColors.disabledTextFieldBackground) || !s_2.c(this.disabledTextFieldText, appColors.disabledTextFieldText) || !s_2.c(this.disabledTextFieldHolder, appColors.disabledTextFieldHolder)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        int colorField = s_2.j;
        // Field hashes from aa.p_2.a are folded in constructor order with multiplier 31. Int
        // arithmetic wraps on overflow, which is harmless for a hash. For example, if the first
        // two field hashes were 1 and 2, the running result after primaryText would be 1*31+2 =
        // 33. Any field that takes part in equals must also appear here, or equal palettes could
        // hash differently.
        int result = aa.p_2.a(this.primaryBackground);
        result = result * 31 + aa.p_2.a(this.primaryText);
        result = result * 31 + aa.p_2.a(this.primarySecondText);
        result = result * 31 + aa.p_2.a(this.primaryTextVariant);
        result = result * 31 + aa.p_2.a(this.primaryUrlText);
        result = result * 31 + aa.p_2.a(this.secondaryBackground);
        result = result * 31 + aa.p_2.a(this.secondaryText);
        result = result * 31 + aa.p_2.a(this.accent);
        result = result * 31 + aa.p_2.a(this.accentText);
        result = result * 31 + aa.p_2.a(this.buttonBackground);
        result = result * 31 + aa.p_2.a(this.buttonText);
        result = result * 31 + aa.p_2.a(this.disabledButtonBackground);
        result = result * 31 + aa.p_2.a(this.disabledButtonText);
        result = result * 31 + aa.p_2.a(this.outlinedButtonBackground);
        result = result * 31 + aa.p_2.a(this.outlinedButtonText);
        result = result * 31 + aa.p_2.a(this.disabledOutlinedButtonText);
        result = result * 31 + aa.p_2.a(this.textButtonText);
        result = result * 31 + aa.p_2.a(this.disabledTextButtonText);
        result = result * 31 + aa.p_2.a(this.error);
        result = result * 31 + aa.p_2.a(this.rippleColor);
        result = result * 31 + aa.p_2.a(this.lightGray);
        result = result * 31 + aa.p_2.a(this.imageBackground);
        result = result * 31 + aa.p_2.a(this.textFieldBackground);
        result = result * 31 + aa.p_2.a(this.textFieldText);
        result = result * 31 + aa.p_2.a(this.textFieldHolder);
        result = result * 31 + aa.p_2.a(this.disabledTextFieldBackground);
        result = result * 31 + aa.p_2.a(this.disabledTextFieldText);
        return result * 31 + aa.p_2.a(this.disabledTextFieldHolder);
    }

    public final String toString() {
        // Each color is formatted through s_2.i rather than printed as a raw long. Fields are
        // listed in constructor order, not declaration order.
        return "AppColors(primaryBackground=" + s_2.i(this.primaryBackground)
                + ", primaryText=" + s_2.i(this.primaryText)
                + ", primarySecondText=" + s_2.i(this.primarySecondText)
                + ", primaryTextVariant=" + s_2.i(this.primaryTextVariant)
                + ", primaryUrlText=" + s_2.i(this.primaryUrlText)
                + ", secondaryBackground=" + s_2.i(this.secondaryBackground)
                + ", secondaryText=" + s_2.i(this.secondaryText)
                + ", accent=" + s_2.i(this.accent)
                + ", accentText=" + s_2.i(this.accentText)
                + ", buttonBackground=" + s_2.i(this.buttonBackground)
                + ", buttonText=" + s_2.i(this.buttonText)
                + ", disabledButtonBackground=" + s_2.i(this.disabledButtonBackground)
                + ", disabledButtonText=" + s_2.i(this.disabledButtonText)
                + ", outlinedButtonBackground=" + s_2.i(this.outlinedButtonBackground)
                + ", outlinedButtonText=" + s_2.i(this.outlinedButtonText)
                + ", disabledOutlinedButtonText=" + s_2.i(this.disabledOutlinedButtonText)
                + ", textButtonText=" + s_2.i(this.textButtonText)
                + ", disabledTextButtonText=" + s_2.i(this.disabledTextButtonText)
                + ", error=" + s_2.i(this.error)
                + ", rippleColor=" + s_2.i(this.rippleColor)
                + ", lightGray=" + s_2.i(this.lightGray)
                + ", imageBackground=" + s_2.i(this.imageBackground)
                + ", textFieldBackground=" + s_2.i(this.textFieldBackground)
                + ", textFieldText=" + s_2.i(this.textFieldText)
                + ", textFieldHolder=" + s_2.i(this.textFieldHolder)
                + ", disabledTextFieldBackground=" + s_2.i(this.disabledTextFieldBackground)
                + ", disabledTextFieldText=" + s_2.i(this.disabledTextFieldText)
                + ", disabledTextFieldHolder=" + s_2.i(this.disabledTextFieldHolder)
                + ")";
    }
}
