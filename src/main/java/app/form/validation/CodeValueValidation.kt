package app.form.validation

import app.analytics.core.AnalyticsSink

/** Parameters of the wrong-SMS-code event: the code entered. */
fun CodeValueValidation(code: String): suspend AnalyticsSink.() -> Unit = { put(code, "смс_код") }

/** Parameters of the right-SMS-code event: the code entered. */
fun CodeValueValidationCheck(code: String): suspend AnalyticsSink.() -> Unit = { put(code, "смс_код") }
