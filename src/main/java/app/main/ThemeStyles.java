/*
 * Holds two composable lambdas, created once when the class loads, that wrap the empty
 * PlaceholderLambda bodies, so both draw nothing.
 */
package app.main;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ThemeStyles {
    public static final ComposableLambda primaryStyle;
    public static final ComposableLambda secondaryStyle;

    static {
        PlaceholderLambda first = PlaceholderLambda.firstInstance;
        primaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(1183568889, false, first);


        // secondaryStyle wraps the variant-1 instance, which behaves the same as the first one.
        PlaceholderLambda second = PlaceholderLambda.secondInstance;
        secondaryStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(-272844166, false, second);
    }
}
