/*
 * Auth event that asks to open phone verification with this data.
 */
package auth

import app.model.VerifyPhoneData

data class OpenVerifyScreen(val verifyPhoneData: VerifyPhoneData): AuthEvent
