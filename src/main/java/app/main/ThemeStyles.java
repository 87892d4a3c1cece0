package app.main;

import e0.o_2;

public abstract class ThemeStyles {
    public static final o_2 primaryStyle;
    public static final o_2 secondaryStyle;

    static {
        PlaceholderLambda first = PlaceholderLambda.firstInstance;
        // Each style wraps one shared placeholder instance under its own numeric key.
        primaryStyle = new o_2(1183568889, first, false);


        PlaceholderLambda second = PlaceholderLambda.secondInstance;
        secondaryStyle = new o_2(-272844166, second, false);
    }
}
