package app.download4

import api.PolicyCall
import api.PolicyRepository
import app.model.AuthStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's feature switches, from the backend's policy (GET v1/policy). */
class SettingsRepository(val api: PolicyRepository) {
    /**
     * Runs on the IO dispatcher; the caller resumes with the loaded switches.
     */
    suspend fun loadSettings(): AuthStatus = withContext(Dispatchers.IO) { PolicyCall(api)() }
}
