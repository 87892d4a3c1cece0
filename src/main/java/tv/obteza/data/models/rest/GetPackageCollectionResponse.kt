/*
 * Holds one page of a package collection, with top collection entries, content items and TV
 * channels. It also carries a last-page flag and the top collection id, and every field may be
 * null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName
import tv.obteza.data.models.rest.EkMetadataRest as ContentItem

data class GetPackageCollectionResponse(
        @SerializedName("top_collection") val topCollections: List<ContentItem>?,
        @SerializedName("EKs") val ekList: List<ContentItem>?,
        @SerializedName("tv_channels") val tvList: List<TvStreamRest>?,
        @SerializedName("is_last_page") val isLastPage: Boolean?,
        @SerializedName("top_collection_id") val topCollectionId: Int?
)
