/*
 * Copies the access token, refresh token, expiry and token type from the auth response into a
 * Token, then stores it through the sync repository on the IO dispatcher.
 */
package app.auth2

import app.download4.storeToken
import app.model.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.data.models.rest.AuthData

suspend fun saveAuthSession(
    data: AuthData,
    interactor: AuthInteractor
) {

    val session = Token(
        accessToken = data.accessToken,
        refreshToken = data.refreshToken,
        expiresIn = data.expiresIn,
        tokenType = data.tokenType
    )

    withContext(Dispatchers.IO) {

        storeToken(interactor.syncRepository, session)
    }
}
