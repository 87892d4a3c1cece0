package app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.device.DeviceConnectHelper
import app.download.model.SourceHolder
import app.error.RestClient
import app.error.RetrofitProvider
import app.flow2.ExoVideoPlayer
import app.network.AuthInterceptor
import app.network.HeaderInterceptor
import com.google.gson.Gson
import intro.IntroScreenFlow
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableSharedFlow
import app.userdelete.DeleteUserRealm
import app.downloads.store.ContextRealmStore
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import okhttp3.OkHttpClient
import player2.MediaPlayer

/**
 * Does the work of Hilt's generated components, which this build doesn't generate (no annotation
 * processor runs, see README): fills @Inject fields and builds view models. A class is built
 * through its @Inject constructor, or its only public one, with each parameter resolved the same
 * way; an interface through the implementation bound in [bindings]. Everything but view models is
 * built once per process, as the app's singleton-scoped repositories are.
 */
object Injector {
    /** The application that the singletons are built on; a new one (each test's, under Robolectric) drops them. */
    var application: Application
        get() = current!!
        set(value) = synchronized(this) {
            if (current != null && current !== value) { instances.clear(); namedInstances.clear() }
            current = value
        }
    private var current: Application? = null

    /** Interface or abstract class to the class that implements it. */
    val bindings = HashMap<Class<*>, Class<*>>()

    /** Values built by hand where a constructor doesn't say how (Dagger's @Provides). */
    val providers = HashMap<Class<*>, () -> Any>()

    /** Values for constructor parameters of a given name, where one type has several (Dagger's qualifiers). */
    val named = HashMap<String, () -> Any>()

    private val instances = HashMap<Class<*>, Any>()
    private val namedInstances = HashMap<String, Any>()

    init {
        bindings[RestClient::class.java] = RetrofitProvider::class.java
        bindings[cast.CastSender::class.java] = cast.CastSenderDefault::class.java
        bindings[MediaPlayer::class.java] = ExoVideoPlayer::class.java
        bindings[app.player.util.AuthorizeRouter::class.java] = app.player.util.MainRouter::class.java
        // The app's client sends the session token and renews it; sign-in and renewal use clients without it.
        providers[OkHttpClient::class.java] = { OkHttpClient.Builder().addInterceptor(get(HeaderInterceptor::class.java)).addInterceptor(get(AuthInterceptor::class.java)).build() }
        // The TV boxes on the local network: found through NSD, controlled over a WebSocket (app.device2). A found
        // or lost box refreshes the device list; each status reaches the helper, each closed connection asks for a reconnect.
        providers[DeviceConnectHelper::class.java] = {
            val found = flows.ClickFlow()
            val status = flows.ClickFlow()
            val closed = flows.ClickFlow()
            val resolver = app.device2.NsdDeviceResolver(found, found)
            val connector = app.device2.BtvDeviceConnector(get(Gson::class.java), lazy { get(app.download4.RestStorageFacade::class.java) }, status, closed, resolver)
            // A title goes to the box with the session's token (ContentContext, which the DI map names connect.ContentSender).
            // It holds the REST clients, so (as the connector's RestStorageFacade) it is built on first use, not at app start.
            val services = lazy { listOf(app.device2.ContentRepositoryResult(connector, app.device2.RequestSender(connector),
                app.device2.ContentContext(get(app.download4.SyncRepository::class.java), connector), resolver)) }
            @Suppress("UNCHECKED_CAST")
            DeviceConnectHelper(get(SourceHolder::class.java), found, MutableSharedFlow(), closed,
                status as MutableSharedFlow<app.device3.Device>, object : AbstractList<app.device2.ContentRepositoryResult>() {
                    override val size get() = 1
                    override fun get(index: Int) = services.value[index]
                })
        }
        // The realm that DeleteUserHelper reads (no Realm module is built): the app's one realm, which holds its DeleteUserRealm.
        providers[Realm::class.java] = { get(ContextRealmStore::class.java).store.value }
        for (name in listOf("withoutAuthRestClient", "cleanRestClient", "withoutSslCheckRestClient")) {
            named[name] = { RetrofitProvider(OkHttpClient(), get(Gson::class.java)) }
        }
        // The intro's stage events: the presenter and the tour share one flow.
        named["introScreenFlow"] = { get(IntroScreenFlow::class.java) }
        // The downloads list's clicks (EpisodesViewModel) and the download flows that its rows share.
        named["clicks"] = { MutableSharedFlow<app.downloads.ui.ClickEvent>() }
        providers[app.download.DownloadDependencies::class.java] = {
            app.download.DownloadDependencies(get(app.download4.ReleaseRepository::class.java), MutableSharedFlow<Any>(), MutableSharedFlow<Any>())
        }
        // The home feed's clicks: each flow is shared by the view model and the list rows that emit into it.
        for (name in listOf("ekBigClickedFlow", "ekBigAllClickedFlow", "ekBigFreeClickedFlow", "ekHorizontalClickedFlow", "horizontalListWithTitleAllClickedFlow", "actorBigClickedFlow",
                "brineVikBigClickedFlow", "brineVikSmallClickedFlow", "ekHorizontalScrollClickedFlow", "tvStreamSmallClickedFlow", "tvAllListItemClickedFlow")) {
            named[name] = { MutableSharedFlow<Any>() }
        }
        // The TV tab's clicks (TvChannelViewModel): each flow is shared by the view model and the channel rows that emit into it.
        for (name in listOf("tvStreamClickedFlow", "favoriteClickedFlow", "sendToDeviceClickedFlow")) {
            named[name] = { MutableSharedFlow<Any>() }
        }
        // The recommendations tab's clicks (RecommendationFeed): a title's card and its like.
        for (name in listOf("ekClickedFlow", "ekLikeClickedFlow")) {
            named[name] = { flows.ClickFlow() }
        }
        // The actor list's clicks (app.actor2.ActorViewModel): the flow its rows emit into.
        named["actorHorizontalClickedFlow"] = { MutableSharedFlow<Any>() }
        // The search results' hint clicks (app.search.SearchViewModel): the flow the hint rows emit into.
        named["searchHintClickedFlow"] = { MutableSharedFlow<Any>() }
        // The actor page's link buttons (ActorsViewModel); its titles' clicks share "ekBigClickedFlow".
        for (name in listOf("actorDetailTwitterClickedFlow", "actorDetailInstagramClickedFlow")) {
            named[name] = { MutableSharedFlow<Any>() }
        }
        // The device picker's clicks: the rows' shared click flow.
        named["deviceClickedFlow"] = { get(flows.ClickFlow::class.java) }
        // The download buttons hear the worker's state and progress flows (DownloadDependencies' settings, cache).
        providers[app.download.DownloadActions::class.java] = {
            app.download.DownloadActions(get(app.download4.RestStorageFacade::class.java), get(app.download4.ReleaseRepository::class.java),
                get(app.download4.PrefsHolder::class.java), get(download.episode.DownloadEpisodeService::class.java),
                get(app.download.DownloadDependencies::class.java).settings, get(app.download.DownloadDependencies::class.java).cache)
        }
        providers[app.download.DownloadListController::class.java] = {
            app.download.DownloadListController(get(app.download4.RestStorageFacade::class.java), get(app.download4.ReleaseRepository::class.java),
                get(download.episode.DownloadEpisodeService::class.java), get(app.download.DownloadDependencies::class.java).settings, get(app.download.DownloadDependencies::class.java).cache)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T = synchronized(this) {
        instances[type]?.let { return it as T }
        val built = build(type, null)
        if (!ViewModel::class.java.isAssignableFrom(type)) instances[type] = built
        built as T
    }

    /** Sets each @Inject field of [target] and of its superclasses. */
    fun inject(target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (field.isAnnotationPresent(Inject::class.java) && !Modifier.isStatic(field.modifiers)) {
                    field.isAccessible = true
                    // A @Named field takes the same instance as the constructor parameters of that name.
                    val name = field.getAnnotation(Named::class.java)?.value
                    field.set(target, name?.let { named[it] }?.let { make -> synchronized(this) { namedInstances.getOrPut(name, make) } }
                        ?: resolve(field.genericType, null))
                }
            }
            type = type.superclass
        }
    }

    /** The factory that activities and fragments hand to by viewModels(). */
    val viewModelFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            modelClass.cast(build(modelClass, extras))!!
    }

    private fun resolve(type: Type, extras: CreationExtras?): Any? {
        if (type is WildcardType) return resolve(type.upperBounds[0], extras)
        if (type is ParameterizedType) {
            val raw = type.rawType as Class<*>
            val arg = type.actualTypeArguments[0]
            when (raw) {
                dagger.Lazy::class.java -> return dagger.Lazy { resolve(arg, extras) }
                Provider::class.java -> return Provider { resolve(arg, extras) }
                Lazy::class.java -> return lazy { resolve(arg, extras) }
            }
            return resolve(raw, extras)
        }
        val cls = type as Class<*>
        return when {
            cls == Context::class.java || cls.isInstance(application) -> application
            cls == SavedStateHandle::class.java -> extras?.createSavedStateHandle() ?: SavedStateHandle()
            else -> get(cls)
        }
    }

    private fun build(type: Class<*>, extras: CreationExtras?): Any {
        providers[type]?.let { return it() }
        val cls = bindings[type] ?: type
        if (cls != type) return get(cls)
        runCatching { cls.getDeclaredField("INSTANCE") }.getOrNull()?.let { return it.get(null)!! }
        val constructor = cls.declaredConstructors.firstOrNull { it.isAnnotationPresent(Inject::class.java) }
            ?: cls.constructors.filter { !it.isSynthetic }.maxByOrNull { it.parameterCount }
            ?: error("No way to build ${cls.name}")
        constructor.isAccessible = true
        val args = constructor.parameters.map { parameter ->
            named[parameter.name]?.let { make -> synchronized(this) { namedInstances.getOrPut(parameter.name, make) } }
                ?: resolve(parameter.parameterizedType, extras)
        }.toTypedArray()
        return constructor.newInstance(*args).also { inject(it) }
    }
}
