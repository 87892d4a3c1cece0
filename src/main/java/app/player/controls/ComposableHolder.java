package app.player.controls;

public abstract class ComposableHolder {
    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final e0.o_2 cachedLambda = new e0.o_2(-1838257357, EmptyContentLambda.INSTANCE, false);
}
