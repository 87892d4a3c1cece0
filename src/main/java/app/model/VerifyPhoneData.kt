/*
 * Pairs an expiry Date with an Int duration, with only data-class behaviour.
 */
package app.model

import java.util.Date

data class VerifyPhoneData(
        val expiredAt: Date,
        val duration: Int
)
