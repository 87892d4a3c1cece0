package api

import app.data.mapper.toEkMetadataFreeModel
import app.data.mapper.toEkMetadataFromRest
import app.data.mapper.toTvStreamMetadataModel
import app.model.BrineVik
import com.google.gson.JsonObject
import tv.obteza.data.models.rest.BrineVikRest
import tv.obteza.data.models.rest.EkMetadataFreeRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.TvStreamMetadataRest

// Turns a page of rec blocks into BrineVik models (TaskLambda kind 18, moved here); each block's
// raw items are read by mapItems with the page's cursor.
class ListCollectionMapper(
    private val receiver: MetadataDeserializer,
    private val argument: String?,
) : (List<BrineVikRest>) -> List<BrineVik> {

    override fun invoke(blocks: List<BrineVikRest>): List<BrineVik> = blocks.map {
        BrineVik(it.id ?: 0, it.ekCount ?: 0, it.title.orEmpty(), it.type.orEmpty(), mapItems(it.items.orEmpty()))
    }

    fun mapItems(selectorArg: List<*>): List<Any?> {
        // Every element must be a JsonObject; any other element fails the cast.
        val items = selectorArg as List<*>
        val deserializer = receiver as MetadataDeserializer
        val streamId = argument as String?

        // The payload type is told apart by the keys present in each JSON object.
        val typed = items.mapNotNull { raw ->
            val json = raw as JsonObject
            when {
                // Check order matters: an object with both embedded_url and EK_id is read as
                // free metadata. Objects with none of these keys are dropped.
                json.has("embedded_url") -> deserializer.gson.fromJson(json, EkMetadataFreeRest::class.java)
                json.has("EK_id") -> deserializer.gson.fromJson(json, EkMetadataRest::class.java)
                json.has("stream_id") -> deserializer.gson.fromJson(json, TvStreamMetadataRest::class.java)
                else -> null
            }
        }.toList()

        // Every item gets the same cursor and isLastPage = false. The output keeps the input
        // order, minus dropped items.
        return typed
            .map {
                when (it) {
                    is EkMetadataRest -> {
                        it.cursor = streamId
                        it.isLastPage = false
                    }
                    is TvStreamMetadataRest -> {
                        it.cursor = streamId
                        it.isLastPage = false
                    }
                    is EkMetadataFreeRest -> {
                        it.cursor = streamId
                        it.isLastPage = false
                    }
                }
                it
            }
            .mapNotNull { obj ->
                when (obj) {
                    is EkMetadataRest -> obj.toEkMetadataFromRest()
                    is TvStreamMetadataRest -> obj.toTvStreamMetadataModel()
                    is EkMetadataFreeRest -> obj.toEkMetadataFreeModel()
                    else -> null
                }
            }
            .toList()
    }
}
