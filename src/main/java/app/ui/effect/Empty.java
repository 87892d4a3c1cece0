/*
 * Action2 with no fields and no shared instance, so each new Empty is a distinct object.
 */
package app.ui.effect;

public final class Empty implements Action2 {}
