/*
 * Gson model of one block of EK metadata with a title, count and last-page flag.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

import tv.obteza.data.models.rest.EkMetadataRest as QuadeVexRest

/**
 * Items maps from the JSON key EKs and, like isLastPage, is a var.
 */
data class FilteredEkBlockRest(
        @SerializedName("title")
        val title: String?,
        @SerializedName("count")
        val count: Int?,
        @SerializedName("is_last_page")
        var isLastPage: Boolean?,
        @SerializedName("EKs")
        var items: List<QuadeVexRest>?
)
