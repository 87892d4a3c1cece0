package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * A bank app that pays by SBP; schema is its deep-link scheme, packageName its Android package.
 */
data class SbpBankRest(
    @SerializedName("bank_name") val bankName: String,
    @SerializedName("logo_url") val logoUrl: String,
    @SerializedName("schema") val schema: String,
    @SerializedName("package_name") val packageName: String?,
    @SerializedName("color") val color: String?
)
