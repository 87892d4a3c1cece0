/*
 * Login form state: the entered login, the password and an error resource id.
 */
package renlafen

data class Login(
    val login: String,
    val password: String,
    val errorResId: Int
): ContentState
