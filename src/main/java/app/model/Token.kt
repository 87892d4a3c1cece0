/*
 * Immutable token bundle holding access and refresh token strings, a Long expiresIn and a token
 * type, with value equality and a hash over all four fields.
 */
package app.model

class Token(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long,
    val tokenType: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false
        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (expiresIn != other.expiresIn) return false
        if (tokenType != other.tokenType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        // expiresIn is a Long, so its hashCode folds its high and low 32 bits into an Int before
        // it is combined.
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + tokenType.hashCode()
        return result
    }

    override fun toString(): String {
        return "Token(accessToken=$accessToken, refreshToken=$refreshToken, expiresIn=$expiresIn, tokenType=$tokenType)"
    }
}
