/*
 * Starts a login through the interactor using the "device_uid" method, with no token.
 */
package app.auth2

import app.auth.AuthNextStep

suspend fun deviceUidRequest(
    interactor: AuthInteractor
): AuthNextStep {
    return interactor.login(
        id = "device_uid"
    )
}
