/*
 * Non-null counterpart of AuthAppResponse's five fields, with no Gson annotations.
 */
package tv.obteza.data.models.rest

data class AuthData(
    val authNextStep: String,
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long,
    val tokenType: String
)
