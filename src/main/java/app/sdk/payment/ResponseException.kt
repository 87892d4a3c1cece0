/*
 * Builds a billing error from an ErrorResponse. The companion maps the status text to an integer
 * code. The superclass gets that code, the fixed value 3, null, and a message that lists status,
 * code, 3DS status and description, with "N/A" for any null field.
 */
package app.sdk.payment

import app.billing.BindingErrorResult
import app.billing.ErrorResponse

class ResponseException(
    response: ErrorResponse
) : BindingErrorResult(
    errorCode(response),
    3,
    null,
    "Diehard Error: status - ${response.status}, code - ${response.code ?: "N/A"}, status_3ds - ${response.status3ds ?: "N/A"}, description - ${response.description ?: "N/A"}" // NON-NLS
) {
    companion object {
        private fun errorCode(response: ErrorResponse): Int {
            val status = response.status
            val code = response.code
            val description = response.description
            // A 3DS failure is either status "fail_3ds" or status "error" with code
            // "technical_error" and status3ds "failed". Status "error" with any other code falls
            // through to 1.
            val fail3ds = when (status) {
                "fail_3ds" -> true
                "error" -> code == "technical_error" && response.status3ds == "failed" // NON-NLS
                else -> false
            }
            // The 3DS check comes before every status match. "too_many_cards" also matches through
            // the description, and an unknown status maps to 1.
            return when {
                fail3ds -> 4
                status == "expired_card" -> 5 // NON-NLS
                status == "invalid_processing_request" -> 6 // NON-NLS
                status == "limit_exceeded" -> 7 // NON-NLS
                status == "not_enough_funds" -> 8 // NON-NLS
                status == "authorization_reject" -> 9 // NON-NLS
                status == "operation_cancelled" -> 10 // NON-NLS
                status == "payment_gateway_technical_error" -> 11 // NON-NLS
                status == "payment_timeout" -> 12 // NON-NLS
                status == "promocode_already_used" -> 13 // NON-NLS
                status == "restricted_card" -> 14 // NON-NLS
                status == "transaction_not_permitted" -> 15 // NON-NLS
                status == "user_cancelled" -> 16 // NON-NLS
                status == "too_many_cards" || description == "too_many_cards" -> 17 // NON-NLS
                else -> 1
            }
        }
    }
}
