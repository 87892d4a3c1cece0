package info.zalvirex.btv2.data.model.rest

import e.e.c.y.c_2

/**
 * featuresRest is non-nullable, unlike most fields in these models.
 */
data class PolicyResponse(@field:c_2("features") val featuresRest: PolicyRest)
