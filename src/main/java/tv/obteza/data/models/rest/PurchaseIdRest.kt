/*
 * Holds the purchase_id value as a String for Gson mapping.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PurchaseIdRest(
    @SerializedName("purchase_id")
    val purchaseId: String
)
