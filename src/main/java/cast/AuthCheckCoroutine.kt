/*
 * Returns whatever Token the provider's auth repository gives from uploadPending, unchanged.
 */
package cast

import app.model.Token
import tv.obteza.phone.service.googlecast.CastOptionsProvider

internal suspend fun AuthCheckCoroutine(
    provider: CastOptionsProvider,
): Token {
    return provider.authRepository.uploadPending()
}
