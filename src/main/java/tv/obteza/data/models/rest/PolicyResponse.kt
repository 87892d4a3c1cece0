/*
 * Wraps the server's "features" object, which Gson parses into PolicyRest.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PolicyResponse(@field:SerializedName("features") val featuresRest: PolicyRest)
