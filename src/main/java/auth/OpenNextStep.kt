/*
 * Auth event that asks to open the given next authentication step.
 */
package auth

import app.auth.AuthNextStep

data class OpenNextStep(val nextStep: AuthNextStep): AuthEvent
