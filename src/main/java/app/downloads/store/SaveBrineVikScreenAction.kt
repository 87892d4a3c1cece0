package app.downloads.store

import app.data.mapper.toEkMetadataRealm
import app.data.mapper.toRoleActorRealm
import app.data.mapper.toTvStreamMetadataRealm
import app.model.BrineVik
import app.model.EkMetadata
import app.model.EkMetadataFree
import app.model.RoleActor
import app.model.TvStreamMetadata
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import tv.obteza.data.models.localstorage.BrineVikContainerRealm
import tv.obteza.data.models.localstorage.BrineVikRealm
import tv.obteza.data.models.localstorage.BrineVikScreenRealm
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm

// Stores a tab's rec blocks as its screen (TaskLambda kind 17, moved here): receiver is the tab
// id, argument the blocks, and the callback is invoked with the write transaction.
class SaveBrineVikScreenAction(
    private val receiver: Any?,
    private val argument: Any?,
) : (Any?) -> Any? {

    override fun invoke(selectorArg: Any?): Any? {
        val realm = selectorArg as MutableRealm
        val tabId = receiver as String
        val recBlocks = argument as List<BrineVik>

        val screen = BrineVikScreenRealm().apply {
            this.tabId = tabId
            // An empty block list stores a screen with no blocks for this tab.
            val blockModels = recBlocks.map { block ->
                BrineVikRealm().apply {
                    this.id = block.id
                    this.title = block.title
                    this.type = block.type
                    this.ekCount = block.ekCount
                    val itemModels = block.items.map { toBrineVikContainerRealm(it) }.toRealmList()
                    this.items = itemModels
                }
            }.toRealmList()
            this.brineVikList = blockModels
        }
        realm.copyToRealm(screen, UpdatePolicy.ALL)
        return Unit
    }
}

// The container slot of an item, as loadBrineVikScreen reads it back.
private fun toBrineVikContainerRealm(item: Any?) = BrineVikContainerRealm().apply {
    when (item) {
        is EkMetadata -> ekMetadata = item.toEkMetadataRealm()
        is RoleActor -> roleActor = item.toRoleActorRealm()
        is TvStreamMetadata -> tvStreamMetadata = item.toTvStreamMetadataRealm()
        is EkMetadataFree -> ekMetadataFree = EkMetadataFreeRealm().also {
            it.id = item.id; it.title = item.title; it.titleOrig = item.titleOrig; it.type = item.type
            it.posterUrl = item.posterUrl; it.ageRating = item.ageRating; it.embeddedUrl = item.embeddedUrl
            it.year = item.year; it.stickerImageUrl = item.stickerImageUrl; it.partnerLabel = item.partnerLabel
            it.cursor = item.cursor; it.isLastPage = item.isLastPage
        }
    }
}
