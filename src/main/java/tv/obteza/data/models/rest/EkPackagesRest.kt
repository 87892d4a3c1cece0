/*
 * Wraps the response's "ek_packages" list of package metadata and an optional "is_bought" flag.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class EkPackagesRest(
    @SerializedName("ek_packages")
    val ekPackages: List<EkPackageMetadataRest>?,
    @SerializedName("is_bought") val isBought: Boolean? = null
)
