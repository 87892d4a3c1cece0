package app.download4

import preferences.SharedHelpers

class IncrementOpenCountJob(private val session: ContextHolder) {
    suspend fun run() {
        // A non-Number result throws ClassCastException; for example, it reads 4 and writes 5.
        val c = (SharedHelpers.runInBackground(session.context, 0, "APPLICATION_OPEN_COUNT") as Number).toInt()
        SharedHelpers.runInBackgroundUnit(session.context, c + 1, "APPLICATION_OPEN_COUNT")
    }
}
