/*
 * Stateless UiEvent with one shared INSTANCE, so callers can reuse it instead of allocating.
 */
package subscribe;

import app.subscribe.ui.UiEvent;

public final class EmptySubscribeAction implements UiEvent {
    public static final EmptySubscribeAction INSTANCE = new EmptySubscribeAction();
}
