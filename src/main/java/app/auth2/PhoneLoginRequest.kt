/*
 * Runs the full login flow on the IO dispatcher with the fixed type "phone", passing the phone,
 * code and agreement flag unchanged.
 */
package app.auth2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.AuthNextStep

suspend fun phoneLoginRequest(
    interactor: AuthInteractor,
    phone: String,
    code: String?,
    agreed: Boolean
): AuthNextStep =
    withContext(Dispatchers.IO) {
        loginFlow(
            interactor,
            "phone",
            phone,
            code,
            agreed
        )
    }
