/*
 * Starts a login through the interactor using the "google" method and the given token.
 */
package app.auth2

import app.auth.AuthNextStep

suspend fun googleLoginRequest(
    interactor: AuthInteractor,
    token: String
): AuthNextStep {
    return interactor.login(
        id = "google",
        token = token
    )
}
