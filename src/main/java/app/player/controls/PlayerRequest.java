/*
 * Immutable pairing of a toggle action and a callback action, both set once in the constructor and
 * read directly from the fields.
 */
package app.player.controls;

import app.ui.CallbackAction;

import app.state.ToggleAction;

public final class PlayerRequest {
    public final ToggleAction videoDetails;
    public final CallbackAction onActionClick;

    public PlayerRequest(ToggleAction toggleAction, CallbackAction callbackAction) {
        this.videoDetails = toggleAction;
        this.onActionClick = callbackAction;
    }
}
