/*
 * Builds the list shown on an actor screen and turns three streams of clicks into screen events.
 * create() subscribes, in the view model's scope, to the injected Twitter, Instagram and film
 * clicks, and re-emits each one as a ShowTwitter, ShowInstagram or ShowEkBig event on a single
 * shared flow that eventsFlow exposes. itemsFlow loads the actor for actorId from the repository
 * each time it is collected, so actorId has to be set before collection starts.
 */
package actors.feed

import adapter.BaseViewModel
import ui.actor.ActorDetailItem
import core.AppUtils as BaseApplication
import app.download4.ContentRepository
import app.download4.getActor
import app.quadevex.EkMetadataItem
import app.model.ActorInfo
import app.model.enums.ActorRole
import app.role.getRoleStringRes
import app.social.ShowEkBig
import app.social.ShowInstagram
import app.social.ShowTwitter
import app.tv.episodes.SectionModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listitem.BaseListItem

class ActorsViewModel(
    private val actorsRepository: ContentRepository,
    private val actorDetailTwitterClickedFlow: SharedFlow<ActorDetailItem>,
    private val actorDetailInstagramClickedFlow: SharedFlow<ActorDetailItem>,
    private val ekBigClickedFlow: SharedFlow<EkMetadataItem>,
) : BaseViewModel() {

    /**
     * Read only when contentFlow runs; it stays 0 until a caller assigns it.
     */
    var actorId: Int = 0

    /**
     * Created with no replay and no buffer. Events emitted while nothing collects are lost, and
     * emit suspends until every current subscriber has taken the event.
     */
    private val clickChannel = MutableSharedFlow<Any>()

    val eventsFlow = clickChannel

    override fun create() {
        actorDetailTwitterClickedFlow.onEach {
            clickChannel.emit(ShowTwitter(it.actorInfo.twitterUrl))
        }.launchIn(scope)

        actorDetailInstagramClickedFlow.onEach {
            clickChannel.emit(ShowInstagram(it.actorInfo.instagramUrl))
        }.launchIn(scope)

        ekBigClickedFlow.onEach {
            clickChannel.emit(ShowEkBig(it.ekMetadata.id))
        }.launchIn(scope)
    }

    /**
     * A getter, so each read returns a new cold flow that fetches the actor again when it is
     * collected.
     */
    override val itemsFlow get() = contentFlow()

    fun contentFlow(): Flow<List<BaseListItem>> =
        flow {
            emit(buildItems(actorsRepository.getActor(actorId)))
        }

    fun refreshFlow(): Flow<Unit> =
        flow {
            emit(Unit)
        }

    /**
     * Puts one detail item first, then one section per group in the order of the groups. For
     * example, an actor with two groups gives three items.
     */
    private fun buildItems(actorInfo: ActorInfo): List<BaseListItem> =
        actorInfo
            .run {
                buildList {
                    add(ActorDetailItem(actorInfo))
                    addAll(
                        actorInfo.groups.map { group ->
                            // Unknown role names fall back to UNKNOWN
                            val role =
                                try {
                                    // valueOf only accepts the exact, case-sensitive name of an
                                    // enum constant.
                                    ActorRole.valueOf(group.roleType)
                                } catch (e: Exception) {
                                    ActorRole.UNKNOWN
                                }
                            val context = BaseApplication.getAppContext()
                            // The section id is the hash of the raw roleType string, so two groups
                            // with the same roleType get the same id. The title is the localized
                            // string for the parsed role.
                            SectionModel(
                                id = group.roleType.hashCode(),
                                title =
                                    getRoleStringRes(role)
                                        .let(context::getString),
                                items = group.films.map(::EkMetadataItem),
                                false,
                            )
                        },
                    )
                }.toList()
            }
}
