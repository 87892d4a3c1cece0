/*
 * Wraps Google sign-in as an ActivityResultContract that takes no input. createIntent builds the
 * sign-in intent, and parseResult reads the returned account, mapping any ApiException to null.
 */
package signin

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/** Launches Google sign-in and yields the signed-in account id, or null when sign-in fails. */
class SignInContract : ActivityResultContract<Unit, String?>() {

    /**
     * A new client is built on each launch, using default sign-in options plus the email and
     * profile requests.
     */
    override fun createIntent(context: Context, input: Unit) =
        GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).apply {
                requestEmail()
                requestProfile()
            }.build(),
        ).signInIntent

    /**
     * resultCode is ignored; the outcome comes only from the Task built from the intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return try {
            val account: GoogleSignInAccount? =
                GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException::class.java)
            // The account id can itself be null, so even a successful sign-in may yield null.
            account?.id
        } catch (e: ApiException) {
            // A failed sign-in task throws ApiException from getResult, so the caller receives
            // null.
            null
        }
    }
}
