/*
 * Screen event carrying the authentication step to open next.
 */
package app.errors

import app.auth.AuthNextStep

data class OpenNextStep(val nextStep: AuthNextStep) : ScreenEvent
