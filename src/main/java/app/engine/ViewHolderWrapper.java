/*
 * Engine result that holds one engine value, fixed at construction.
 */
package app.engine;

public final class ViewHolderWrapper extends EngineResult {

    public final EngineValue value;

    public ViewHolderWrapper(EngineValue value) {
        this.value = value;
    }
}
