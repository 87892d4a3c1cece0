/*
 * Checks an abon id against a phone number and returns the next authentication step, throwing
 * ApiException when the call is not successful.
 */
package api

import app.auth.AuthNextStep
import api.ApiException

suspend fun AuthRepository.checkAbonIdPhoneCall(id: String, phone: String) =
        service.checkAbonIdPhone(id, phone)
            .apply {
                if (!isSuccess)
                    // A missing code becomes 0.
                    throw ApiException(
                            error,
                            code ?: 0
                    )
            }
            .response!!
            .let {
                // unknown step names fall back to MAIN
                try {
                    // A null step name also gives MAIN, and valueOf accepts only an exact constant
                    // name, so any other spelling falls back to MAIN.
                    AuthNextStep.valueOf(it.authNextStep ?: "MAIN")
                } catch (e: IllegalArgumentException) {
                    AuthNextStep.MAIN
                }
            }
