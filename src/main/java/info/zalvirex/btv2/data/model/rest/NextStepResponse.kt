package info.zalvirex.btv2.data.model.rest

import e.e.c.y.c_2

/**
 * Nullable, so callers must handle a response that has no next step.
 */
data class NextStepResponse(@field:c_2("auth_next_step") val authNextStep: String?)
