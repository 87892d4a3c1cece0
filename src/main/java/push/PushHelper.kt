package push

import api.AuthRepository
import api.collectPushTokenCall
import api.deletePushTokenCall
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Keeps the backend's push token for this device in step with Firebase Messaging. */
class PushHelper(private val authRepository: AuthRepository) {
    /** Sends the current token; called when Firebase issues a new one. */
    suspend fun sendToken() = withContext(Dispatchers.IO) {
        authRepository.collectPushTokenCall(OS, Tasks.await(FirebaseMessaging.getInstance().token))
    }

    /** After sign-in: this device gets pushes. */
    suspend fun register() = sendToken()

    /** On sign-out or profile deletion: this device gets no more pushes. */
    suspend fun unregister() = withContext(Dispatchers.IO) {
        authRepository.deletePushTokenCall(OS)
    }

    private companion object {
        const val OS = "android"
    }
}
