/*
 * Stand-in for the Vigo playback-quality SDK's session factory (vigo.sdk, not served here; the app
 * names it by its shrunk name session.l_2). Opens sessions that report nothing.
 */
package session;

public final class l_2 {
    /** Opens a new playback session. */
    public w_2 a() {
        return new w_2();
    }
}
