/*
 * Stand-in for a Vigo playback-quality SDK session (vigo.sdk, not served here; the app names it by
 * its shrunk name session.w_2). There is no Vigo service here: the session has no quality reporter
 * (e stays null) and stop() only marks it stopped.
 */
package session;

public final class w_2 {
    /** Reports a chosen video quality (quality code and height) for a content id. */
    public interface Reporter {
        void a(String contentId, byte quality, short height);
    }

    public Reporter e;

    public boolean stopped;

    /** Stops the session and its reporting. */
    public void stop() {
        e = null;
        stopped = true;
    }
}
