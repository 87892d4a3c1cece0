/*
 * Form effect pairing an AuthorizeRouter with the AuthNextStep to open.
 */
package renlafen

import app.auth.AuthNextStep
import app.player.util.AuthorizeRouter

data class OpenNextStepScreen(
    val authorizeRouter: AuthorizeRouter,
    val nextStep: AuthNextStep
) : FormEffect
