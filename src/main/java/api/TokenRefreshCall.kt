/*
 * Exchanges a refresh token for a new Token using the refresh_token grant, and turns null fields
 * into empty strings or 0L. Failures reach the caller as MessageException, but NotFoundException
 * and cancellation pass through unchanged.
 */
package api

import app.error.MessageException
import app.errors.NotFoundException
import app.model.Token
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import tv.obteza.data.models.rest.TokenRest

class TokenRefreshCall(
    private val authRepository: AuthRepository,
    private val refreshToken: String,
) {
    /**
     * The MessageException thrown inside this try lands in the catch below and is rethrown as it
     * is.
     */
    suspend operator fun invoke(): Token = try {
        val response =
            authRepository.authService.refreshToken(
                refreshToken,
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                "refresh_token",
            )
        // A success with a null body counts as a failure and is reported with the response
        // message.
        if (response.isSuccess() && response.response != null) {
            (response.response as TokenRest).run {
                Token(accessToken ?: "", refreshToken ?: "", expiresIn ?: 0L, tokenType ?: "")
            }
        } else throw MessageException(response.message)
    } catch (e: Throwable) {
        // MessageException and NotFoundException pass through unchanged; every other throwable is
        // rewrapped as MessageException, cancellation aside.
        throw when (e) {
            is MessageException, is NotFoundException, is CancellationException -> e
            is HttpException -> MessageException(e.message())
            else -> MessageException(e.message)
        }
    }
}
