package theme;

import M2.u_2;

import Q0.L_2;

public abstract class DefaultTypography {
    public static final AppTypography typography;

    static {
        Object defaultStyle = L_2.d;
        // The argument order decides which AppTypography slot gets size 16, 12 or 22.
        typography = new AppTypography(new L_2(0L, u_2.w(16), V0.k_2.c, 0L, 0, 0L, 16777209), new L_2(0L, u_2.w(12), V0.k_2.c, 0L, 0, 0L, 16777209), new L_2(0L, u_2.w(22), V0.k_2.e_3, 0L, 0, 0L, 16777209));
    }
}
