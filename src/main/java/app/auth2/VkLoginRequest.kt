/*
 * Starts a login through the interactor using the "vk" method and the given token.
 */
package app.auth2

import app.auth.AuthNextStep

suspend fun vkLoginRequest(
    interactor: AuthInteractor,
    token: String
): AuthNextStep {
    return interactor.login(
        id = "vk",
        token = token
    )
}
