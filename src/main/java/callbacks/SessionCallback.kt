package callbacks

import cast.CastSenderDefault
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * The sender's Cast session listener: while a session runs, the sender's status callback follows
 * its remote client.
 */
class SessionCallback(private val sender: CastSenderDefault, private val kind: Int) : SessionManagerListener<CastSession> {
    override fun onSessionStarted(session: CastSession, sessionId: String) {
        session.remoteMediaClient?.registerCallback(sender.sessionListener)
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        session.remoteMediaClient?.registerCallback(sender.sessionListener)
    }

    override fun onSessionEnding(session: CastSession) {
        session.remoteMediaClient?.unregisterCallback(sender.sessionListener)
    }

    override fun onSessionStarting(session: CastSession) {}
    override fun onSessionStartFailed(session: CastSession, error: Int) {}
    override fun onSessionEnded(session: CastSession, error: Int) {}
    override fun onSessionResuming(session: CastSession, sessionId: String) {}
    override fun onSessionResumeFailed(session: CastSession, error: Int) {}
    override fun onSessionSuspended(session: CastSession, reason: Int) {}
}
