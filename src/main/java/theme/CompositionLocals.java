package theme;

import W.R0_2;

// Each local fails when read without a provided value.
public abstract class CompositionLocals {
    /**
     * ProvideTheme supplies all four locals together.
     */
    public static final R0_2 colorsLocal;
    public static final R0_2 shapesLocal;
    public static final R0_2 typographyLocal;
    public static final R0_2 valuesLocal;

    static {
        // Variant numbers must stay matched to DefaultProvider's messages: 0 colors, 1 typography
        // (font), 2 shapes, 3 values.
        DefaultProvider defaultProvider = new DefaultProvider(0);
        colorsLocal = new R0_2(defaultProvider);
        DefaultProvider defaultProvider2 = new DefaultProvider(1);
        typographyLocal = new R0_2(defaultProvider2);
        DefaultProvider defaultProvider3 = new DefaultProvider(2);
        shapesLocal = new R0_2(defaultProvider3);
        DefaultProvider defaultProvider4 = new DefaultProvider(3);
        valuesLocal = new R0_2(defaultProvider4);
    }
}
