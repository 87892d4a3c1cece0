package theme;

import p0.L_2;
import p0.s_2;

public abstract class DefaultColors {
    public static final AppColors colors;

    static {
        long background = L_2.d(4280163875L);
        long foreground = s_2.d;
        long accent = L_2.d(4294887168L);
        long mutedText = L_2.d(4283387220L);
        long lightGray = L_2.d(4290624444L);
        long imageBackground = L_2.d(4279769118L);
        long textVariant = L_2.d(4285690493L);
        long error = L_2.d(4294198070L);
        long secondText = L_2.d(4287730073L);
        long surface = L_2.d(4280953393L);
        // Both holder colors come from the same call with the same inputs, so they are equal
        // values.
        long outlinedButtonBackground = s_2.b(0.76f, mutedText);
        long textFieldHolder = s_2.b(0.76f, foreground);
        long disabledTextFieldHolder = s_2.b(0.76f, foreground);
        // Arguments follow the AppColors constructor order by position. Several roles share one
        // color; for example, accent also serves primaryUrlText, buttonBackground and
        // textButtonText.
        colors = new AppColors(background, foreground, secondText, textVariant, accent, surface, mutedText, accent, background, accent, background, surface, mutedText, outlinedButtonBackground, foreground, mutedText, accent, mutedText, error, foreground, lightGray, imageBackground, surface, foreground, textFieldHolder, surface, mutedText, disabledTextFieldHolder);
    }
}
