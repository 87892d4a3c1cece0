/*
 * Holds one shared composable lambda wrapping EmptyContentLambda.INSTANCE, built once when the
 * class loads.
 */
package app.player.controls;

public abstract class ComposableHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda cachedLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1838257357, false, EmptyContentLambda.INSTANCE);
}
