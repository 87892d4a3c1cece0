/*
 * Maps an integer id to a newly constructed object for a dependency graph held by ServiceModule.
 * The objects include OkHttp clients with DNS-over-HTTPS, certificate pinning and interceptors,
 * REST clients, repositories that pair a REST source with Realm-backed local storage, two Realm
 * database configurations, network factories, device-connect services and interactors. get splits
 * the id by hundreds and hands ids 0 to 99 to create, building ids 100 to 154 itself. Each branch
 * pulls its dependencies from providers on component, so calling get for one id can trigger
 * construction of other objects through those providers. Branches that wrap a provider with
 * U8.b_2.a instead of calling its get() do not resolve that dependency while constructing.
 */
package app.di

import accountstate.AccountStateHelper
import android.content.pm.PackageManager
import android.os.Build
import appdb.AppRealmSchema
import app.network.HeaderInterceptor
import auth.TokenInterceptor
import connect.ContentSender
import connect.DefaultDeviceConnector
import connect.DeviceConnectService
import connect.DeviceSearch
import connect.IndexedComparator
import app.device2.RequestSender
import connectdb.DeviceConnectSchema
import app.device.DeviceConnectHelper
import app.device.cache.DeviceRepository
import devicestorage.DeviceLocalStorage
import downloadhelpers.DownloadDataHelper
import downloadhelpers.DownloadHelper
import downloadhelpers.DownloadKeysHelper
import downloadhelpers.DownloadSourceHelper
import downloads.DownloadController
import app.download.DownloadDependencies
import app.download.DownloadListController
import download.episode.DownloadEpisodeService
import events.AppEvents
import featurekeys.Feature
import features.FeatureManager
import httpsetup.AuthClientFactory
import httpsetup.DateTypeAdapter
import httpsetup.NetworkLogger
import interactor.AccountInteractor
import interactor.ContentDetailsInteractor
import interactor.ReleaseInteractor
import java.net.InetAddress
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import launch.LaunchInteractor
import local.ActorsLocalStorage
import local.AuthLocalStorage
import local.CatalogLocalStorage
import local.CommonLocalStorage
import local.ContentLocalStorage
import local.PackageLocalStorage
import local.PolicyLocalStorage
import local.ProgramLocalStorage
import local.ReleaseLocalStorage
import local.SearchLocalStorage
import local.TvLocalStorage
import app.model.Profile
import app.error.BaseUrlInterceptor
import network.DefaultInterceptor
import network.HttpRestClient
import network.SessionInterceptor
import offline.OfflineContentManager
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.logging.HttpLoggingInterceptor
import org.chromium.net.CronetEngine
import org.chromium.net.CronetProvider
import playback.CastSessionController
import playback.PlaybackProfileHelper
import profiletasks.ProfileIdTask
import push.PushHelper
import rating.RateAppInteractor
import remoteplayback.RemotePlaybackInteractor
import repository.ActorsRepository
import repository.AuthRepository
import repository.CatalogRepository
import repository.ContentRepository
import repository.GiftRepository
import app.download4.GlobalRepository
import repository.HistoryRepository
import repository.LibraryRepository
import repository.NetworkRepository
import repository.PackageRepository
import repository.PolicyRepository
import app.download4.ProgramRepository
import repository.PromoCodeRepository
import repository.RateAppRepository
import repository.RecommendationRepository
import app.download4.ReleaseRepository
import repository.SearchRepository
import app.download4.SettingsRepository
import repository.SystemRepository
import repository.TvRepository
import rest.ActorsRepositoryRest
import rest.AuthRepositoryRest
import rest.CatalogRepositoryRest
import rest.CommonRepositoryRest
import rest.ContentRepositoryRest
import rest.GiftRepositoryRest
import rest.HistoryRepositoryRest
import rest.LibraryRepositoryRest
import rest.PackageRepositoryRest
import rest.PolicyRepositoryRest
import rest.ProgramRepositoryRest
import rest.PromoCodeRepositoryRest
import rest.RecommendationRepositoryRest
import rest.ReleaseRepositoryRest
import rest.SearchRepositoryRest
import rest.SettingsRepositoryRest
import rest.TvRepositoryRest
import session.SessionInteractor
import startup.StartupHelper
import tracking.UserIdHolder
import tv.obteza.data.repository.rest.service.ActorsService
import tv.obteza.data.repository.rest.service.ContentService
import tv.obteza.data.repository.rest.service.GiftService
import tv.obteza.data.repository.rest.service.PackageService
import tv.obteza.data.repository.rest.service.PromoCodeService
import tv.obteza.data.repository.rest.service.RecommendationService
import tv.obteza.data.repository.rest.service.SearchService
import tv.obteza.data.repository.rest.service.SettingsService
import tv.obteza.data.repository.rest.service.TvService
import app.userdelete.DeleteUserHelper

/**
 * Builds the object bound to [id]: ids below 100 are built in [create], ids from 100 to 154 in [get].
 */
class ComponentProvider2(
    val component: ServiceModule,
    val id: Int
) : U8.d_2<Any> {

    /**
     * The branch is chosen by integer division, so the hundreds digit picks the method: 57 / 100
     * is 0 and goes to create, while 137 / 100 is 1 and is matched in the inner when. Kotlin
     * division truncates toward zero, so -1 to -99 also give 0 and reach create, whose else
     * throws. Ids 155 to 199 hit the inner else, and ids of 200 or more hit the outer else. Both
     * throw an AssertionError carrying the id.
     */
    override fun get(): Any {
        return when (id / 100) {
            0 -> create()
            1 -> when (id) {
                // Ids 100 through 119, and 147 below, all evaluate the same call with the same
                // arguments, so nothing in this method tells their results apart by id. Making one
                // of them return something different means giving it its own branch.
                100 -> Kb.L_2.a(0, 0, null, 7)
                101 -> Kb.L_2.a(0, 0, null, 7)
                102 -> Kb.L_2.a(0, 0, null, 7)
                103 -> Kb.L_2.a(0, 0, null, 7)
                104 -> Kb.L_2.a(0, 0, null, 7)
                105 -> Kb.L_2.a(0, 0, null, 7)
                106 -> Kb.L_2.a(0, 0, null, 7)
                107 -> Kb.L_2.a(0, 0, null, 7)
                108 -> Kb.L_2.a(0, 0, null, 7)
                109 -> Kb.L_2.a(0, 0, null, 7)
                110 -> Kb.L_2.a(0, 0, null, 7)
                111 -> Kb.L_2.a(0, 0, null, 7)
                112 -> Kb.L_2.a(0, 0, null, 7)
                113 -> Kb.L_2.a(0, 0, null, 7)
                114 -> Kb.L_2.a(0, 0, null, 7)
                115 -> Kb.L_2.a(0, 0, null, 7)
                116 -> Kb.L_2.a(0, 0, null, 7)
                117 -> Kb.L_2.a(0, 0, null, 7)
                118 -> Kb.L_2.a(0, 0, null, 7)
                119 -> Kb.L_2.a(0, 0, null, 7)
                // Both dependencies are fetched with get() before the constructor runs, so
                // building this repository first obtains the actors REST class and the actors
                // local storage. The same REST-plus-local pairing is used below for catalog,
                // program, search and tv.
                120 ->
                    ActorsRepository(
                        component.actorsRepositoryRestProvider.get(),
                        component.actorsLocalStorageProvider.get()
                    )

                // Receives the service interface's Class object, not an implementation, alongside
                // the api REST client. Ids 139, 146, 151 and 153 follow the same two-argument
                // pattern for their own service interfaces.
                121 ->
                    ActorsRepositoryRest(ActorsService::class.java, component.apiRestClientProvider.get())

                // The realm provider itself goes through U8.b_2.a, so this branch never calls
                // realmProvider.get(). Every branch in this file that hands realmProvider to a
                // constructor passes it the same way.
                122 ->
                    ActorsLocalStorage(U8.b_2.a(component.realmProvider))

                123 ->
                    CatalogRepository(
                        component.catalogRepositoryRestProvider.get(),
                        component.catalogLocalStorageProvider.get()
                    )

                // Catalog takes two REST clients, from apiRestClientProvider and
                // cleanRestClientProvider, plus the global repository. Release at id 33 is the
                // only other branch given both of those clients.
                124 ->
                    CatalogRepositoryRest(
                        component.apiRestClientProvider.get(),
                        component.cleanRestClientProvider.get(),
                        component.globalRepositoryProvider.get()
                    )

                125 ->
                    CatalogLocalStorage(U8.b_2.a(component.realmProvider))

                126 ->
                    ProgramRepository(
                        component.programRepositoryRestProvider.get(),
                        component.programLocalStorageProvider.get()
                    )

                // Program's REST class gets the api client and appGsonProvider's object instead of
                // a service Class, so its constructor shape differs from the Class-token form used
                // at id 121.
                127 ->
                    ProgramRepositoryRest(
                        component.apiRestClientProvider.get(),
                        component.appGsonProvider.get()
                    )

                128 ->
                    ProgramLocalStorage(U8.b_2.a(component.realmProvider))

                129 ->
                    SearchRepository(
                        component.searchRepositoryRestProvider.get(),
                        component.searchLocalStorageProvider.get()
                    )

                130 -> {
                    component.appGsonProvider.get()
                    SearchRepositoryRest(SearchService::class.java, component.apiRestClientProvider.get())
                }

                131 ->
                    SearchLocalStorage(U8.b_2.a(component.realmProvider))

                // Library, history, promo code, gift and recommendation repositories are built
                // from a REST dependency alone, with no local storage argument.
                132 ->
                    LibraryRepository(component.libraryRepositoryRestProvider.get())

                // Library's and history's REST classes take only the api client, with no service
                // Class argument. Policy's REST class at id 75 does the same.
                133 ->
                    LibraryRepositoryRest(component.apiRestClientProvider.get())

                134 ->
                    HistoryRepository(component.historyRepositoryRestProvider.get())

                135 ->
                    HistoryRepositoryRest(component.apiRestClientProvider.get())

                // This is the only branch here that requests deviceConnectHelperProvider. It
                // combines that helper with the content repository.
                136 ->
                    RemotePlaybackInteractor(
                        component.contentRepositoryProvider.get(),
                        component.deviceConnectHelperProvider.get()
                    )

                // Every branch that reads contextModule.a first passes that Context to uc.b_2.j
                // and then uses the same variable. Whatever uc.b_2.j returns is therefore not what
                // gets stored.
                137 ->
                    component.contextModule.a
                        .let {
                            uc.b_2.j(it)
                            // FeatureManager receives 15 Feature values, one for each number from
                            // 0 to 14, in the listed order rather than numeric order. The array
                            // goes through ba.m_2.w0 before reaching the constructor, so adding a
                            // feature means adding a Feature to this array.
                            FeatureManager(
                                it,
                                ba.m_2.w0(
                                    arrayOf(
                                        Feature(2), Feature(3), Feature(4), Feature(11),
                                        Feature(5), Feature(13), Feature(7), Feature(12), Feature(14),
                                        Feature(0), Feature(6), Feature(10), Feature(1), Feature(9),
                                        Feature(8)
                                    )
                                )
                            )
                        }

                138 ->
                    PromoCodeRepository(component.promoCodeRepositoryRestProvider.get())

                139 ->
                    PromoCodeRepositoryRest(PromoCodeService::class.java, component.apiRestClientProvider.get())

                // DownloadDependencies, DownloadController and DownloadListController all draw
                // their state and progress flows from the same two providers,
                // downloadStateFlowProvider and downloadProgressFlowProvider. Each of the three
                // therefore receives whatever those two providers return.
                140 ->
                    DownloadDependencies(
                        component.releaseRepositoryProvider.get(),
                        component.downloadStateFlowProvider.get(),
                        component.downloadProgressFlowProvider.get()
                    )

                // DownloadController is the only one of the three that also takes the settings
                // repository. It and DownloadListController also take the download episode
                // service.
                141 ->
                    DownloadController(
                        component.contentRepositoryProvider.get(),
                        component.releaseRepositoryProvider.get(),
                        component.settingsRepositoryProvider.get(),
                        component.downloadEpisodeServiceProvider.get(),
                        component.downloadStateFlowProvider.get(),
                        component.downloadProgressFlowProvider.get()
                    )

                // Content details combine the content repository with the actors repository. This
                // is the only branch here that calls actorsRepositoryProvider.
                142 ->
                    ContentDetailsInteractor(
                        component.contentRepositoryProvider.get(),
                        component.actorsRepositoryProvider.get()
                    )

                143 ->
                    DownloadListController(
                        component.contentRepositoryProvider.get(),
                        component.releaseRepositoryProvider.get(),
                        component.downloadEpisodeServiceProvider.get(),
                        component.downloadStateFlowProvider.get(),
                        component.downloadProgressFlowProvider.get()
                    )

                144 ->
                    component.contextModule.a
                        .let {
                            uc.b_2.j(it)
                            SystemRepository(it)
                        }

                145 ->
                    GiftRepository(component.giftRepositoryRestProvider.get())

                146 ->
                    GiftRepositoryRest(GiftService::class.java, component.apiRestClientProvider.get())

                // Id 147 evaluates the same call as ids 100 to 119.
                147 -> Kb.L_2.a(0, 0, null, 7)
                // SessionInteractor and LaunchInteractor below both take auth, release, profile
                // and policy repositories. LaunchInteractor also takes the global repository, and
                // its argument order differs, so the two constructors cannot be swapped by
                // position.
                148 ->
                    SessionInteractor(
                        component.authRepositoryProvider.get(),
                        component.releaseRepositoryProvider.get(),
                        component.profileRepositoryProvider.get(),
                        component.policyRepositoryProvider.get()
                    )

                149 ->
                    LaunchInteractor(
                        component.authRepositoryProvider.get(),
                        component.globalRepositoryProvider.get(),
                        component.profileRepositoryProvider.get(),
                        component.policyRepositoryProvider.get(),
                        component.releaseRepositoryProvider.get()
                    )

                150 ->
                    RecommendationRepository(component.recommendationRepositoryRestProvider.get())

                151 ->
                    RecommendationRepositoryRest(
                        RecommendationService::class.java,
                        component.apiRestClientProvider.get()
                    )

                // Like ReleaseRepository at id 32, TvRepository receives the Context in addition
                // to its REST class and local storage.
                152 ->
                    component.contextModule.a
                        .let {
                            uc.b_2.j(it)
                            TvRepository(
                                it,
                                component.tvRepositoryRestProvider.get(),
                                component.tvLocalStorageProvider.get()
                            )
                        }

                153 ->
                    TvRepositoryRest(TvService::class.java, component.apiRestClientProvider.get())

                154 ->
                    TvLocalStorage(U8.b_2.a(component.realmProvider))

                else -> throw AssertionError(id)
            }

            else -> throw AssertionError(id)
        }
    }

    /**
     * Handles ids 0 to 99 with a when on the id itself. get sends only those ids here, but a
     * direct call with any other id throws AssertionError(id) from the else. Kotlin evaluates
     * arguments left to right, so the order of get() calls inside a branch is the order in which
     * its dependencies are obtained.
     */
    fun create(): Any {
        return when (id) {
            // Id 0 delegates to S8.a_2.b with dataModule, the value S8.a_2.a derives from
            // applicationContextModule, and the common REST class and local storage. Ids 10, 14,
            // 15 and 16 pass that same S8.a_2.a value as their first argument, whereas other
            // branches use contextModule.a.
            0 ->
                S8.a_2.b(
                    component.dataModule,
                    S8.a_2.a(component.applicationContextModule),
                    component.commonRepositoryRestProvider.get(),
                    component.commonLocalStorageProvider.get()
                )

            // The common, settings (id 17) and auth (id 11) REST classes use restClientProvider,
            // while most content REST classes use apiRestClientProvider.
            1 ->
                CommonRepositoryRest(
                    component.restClientProvider.get()
                )

            // Ids 2, 12, 21 and 23 all build HttpRestClient and differ only in their inputs. They
            // take the client from authClientProvider, withoutAuthClientProvider,
            // cleanClientProvider or withoutSslCheckClientProvider respectively. Ids 2 and 12 pair
            // it with gsonProvider, and ids 21 and 23 with appGsonProvider.
            2 ->
                HttpRestClient(
                    component.authClientProvider.get(),
                    component.gsonProvider.get()
                )

            // The auth client factory gets the logger, certificate pinner and DNS, plus four
            // interceptors passed in the order token, session, header, base URL. TokenInterceptor
            // (id 8) takes authClientProvider only through U8.b_2.a. SessionInterceptor (id 29)
            // gets the token interceptor with get(). As a result, neither of those interceptor
            // branches calls authClientProvider.get() while building.
            3 ->
                AuthClientFactory.create(
                    component.networkModule,
                    component.loggerProvider.get(),
                    component.certificatePinnerProvider.get(),
                    component.dnsProvider.get(),
                    component.tokenInterceptorProvider.get(),
                    component.sessionInterceptorProvider.get(),
                    component.headerInterceptorProvider.get(),
                    component.baseUrlInterceptorProvider.get()
                )

            // The clients at ids 13, 22 and 24 feed loggerProvider's object into
            // HttpLoggingInterceptor, and id 3 passes it to the auth client factory.
            4 ->
                NetworkLogger(0)

            // Pins two SHA-256 public key hashes to one host. OkHttp rejects a TLS connection to
            // that host unless at least one certificate in the verified chain matches one of the
            // pins, and hosts not listed are unaffected. Only id 3 (through the factory) and id 13
            // receive certificatePinnerProvider's object.
            5 ->
                CertificatePinner.Builder()
                    .add("api.videoapp.example", "sha256/IUqlzTbyJ2qVN596u/09Ak6FiH6b/JyrB6y812UdeVk=", "sha256/PWAsEl5FDoYfr/lsGtZpoSpElLJijz7t8N/aPTdrrbs=")
                    .build()
                    .also {
                        // also returns its receiver, so the built value is returned whatever
                        // uc.b_2.j does with it. The same holds for the also blocks on the other
                        // network objects below.
                        uc.b_2.j(it)
                    }

            // DNS-over-HTTPS is layered on the bootstrap client, so lookups go to a public
            // resolver over HTTPS. The resolver's own host is reached through two IP-literal
            // bootstrap addresses, which InetAddress.getByName parses without a DNS query.
            // Resolving the resolver therefore does not itself depend on DNS.
            6 ->
                component.bootstrapClientProvider
                    .get()
                    .let { client ->
                        DnsOverHttps
                            .Builder()
                            .client(client)
                            .url("https://dns.google/dns-query".toHttpUrl())
                            .bootstrapDnsHosts(InetAddress.getByName("8.8.4.4"), InetAddress.getByName("8.8.8.8"))
                            .build()
                            .also {
                                uc.b_2.j(it)
                            }
                    }

            // Builds a bare client with 30-second connect, read and write timeouts, no
            // interceptors and OkHttp's default system DNS. fastFallback(true) turns on OkHttp's
            // racing of connection attempts across resolved addresses instead of trying them
            // strictly one after another.
            7 ->
                OkHttpClient
                    .Builder()
                    .fastFallback(true)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .build()
                    .also {
                        uc.b_2.j(it)
                    }

            // The auth client, auth repository and global repository come in through U8.b_2.a,
            // while gson and the logout helper are fetched with get(). Only the latter two are
            // obtained before the interceptor is constructed.
            8 ->
                TokenInterceptor(
                    U8.b_2.a(component.authClientProvider),
                    component.gsonProvider.get(),
                    U8.b_2.a(component.authRepositoryProvider),
                    U8.b_2.a(component.globalRepositoryProvider),
                    component.logoutHelperProvider.get()
                )

            // Id 9 creates a builder with p7.o_2(), registers a DateTypeAdapter for java.util.Date
            // through b, and returns what a() produces.
            9 -> {
                val builder = p7.o_2()
                builder.b(Date::class.java, DateTypeAdapter())
                builder.a()
            }

            10 ->
                AuthRepository(
                    S8.a_2.a(component.applicationContextModule),
                    component.authRepositoryRestProvider.get(),
                    component.authLocalStorageProvider.get()
                )

            // This is the only branch that uses withoutAuthRestClientProvider and
            // withoutSslCheckRestClientProvider, so auth REST code is the only consumer of those
            // two clients in this file.
            11 ->
                AuthRepositoryRest(
                    component.restClientProvider.get(),
                    component.withoutAuthRestClientProvider.get(),
                    component.cleanRestClientProvider.get(),
                    component.withoutSslCheckRestClientProvider.get(),
                    component.gsonProvider.get()
                )

            12 ->
                HttpRestClient(
                    component.withoutAuthClientProvider.get(),
                    component.gsonProvider.get()
                )

            // Nested lets obtain the logger, pinner, DNS, header interceptor and base URL
            // interceptor, in that order, before the builder runs. OkHttp calls application
            // interceptors in the order they were added, so a request passes base URL, then
            // header, then DefaultInterceptor, then logging. At Level.BODY the logger records
            // headers and bodies of the request as the first three left it. Responses travel back
            // through the chain in reverse, so the logger sees each response before the other
            // three do.
            13 ->
                component.loggerProvider.get()
                    .let { logger ->
                        component.certificatePinnerProvider.get().let { pinner ->
                            component.dnsProvider.get().let { dns ->
                                component.headerInterceptorProvider.get().let { headerInterceptor ->
                                    component.baseUrlInterceptorProvider.get()
                                        .let { baseUrlInterceptor ->
                                            OkHttpClient
                                                .Builder()
                                                .dns(dns)
                                                .fastFallback(true)
                                                .certificatePinner(pinner)
                                                .connectTimeout(30L, TimeUnit.SECONDS)
                                                .readTimeout(30L, TimeUnit.SECONDS)
                                                .writeTimeout(30L, TimeUnit.SECONDS)
                                                .addInterceptor(baseUrlInterceptor)
                                                .addInterceptor(headerInterceptor)
                                                .addInterceptor(DefaultInterceptor())
                                                .addInterceptor(
                                                    HttpLoggingInterceptor(logger).apply { level = HttpLoggingInterceptor.Level.BODY })
                                                .build()
                                        }
                                }
                            }
                        }
                    }.also {
                        uc.b_2.j(it)
                    }

            // The auth client factory, the clients at ids 13 and 24, and SessionInterceptor all
            // fetch headerInterceptorProvider with get(), so they all use that provider's object.
            14 ->
                HeaderInterceptor(
                    S8.a_2.a(component.applicationContextModule),
                    component.globalRepositoryProvider.get()
                )

            // The global repository reads the settings and rate-app repositories only through
            // U8.b_2.a, so constructing it calls neither provider's get(). Settings repository
            // construction at id 16 needs only its context value and its REST class.
            15 ->
                GlobalRepository(
                    S8.a_2.a(component.applicationContextModule),
                    U8.b_2.a(component.settingsRepositoryProvider),
                    U8.b_2.a(component.rateAppRepositoryProvider)
                )

            16 ->
                SettingsRepository(
                    S8.a_2.a(component.applicationContextModule),
                    component.settingsRepositoryRestProvider.get()
                )

            17 ->
                SettingsRepositoryRest(SettingsService::class.java, component.restClientProvider.get())

            // RateAppRepository needs only the Context. GlobalRepository (id 15) and
            // RateAppInteractor (id 59) both use rateAppRepositoryProvider.
            18 ->
                component.contextModule.a.let {
                    uc.b_2.j(it)
                    RateAppRepository(it)
                }

            // BaseUrlInterceptor wraps networkRepositoryProvider's object. The clients at ids 13
            // and 24 add it first among their interceptors, and id 3 passes it last to the auth
            // client factory.
            19 ->
                component.networkRepositoryProvider.get().let {
                    BaseUrlInterceptor(it)
                }

            20 ->
                component.contextModule.a.let {
                    uc.b_2.j(it)
                    NetworkRepository(it)
                }

            21 ->
                HttpRestClient(
                    component.cleanClientProvider.get(),
                    component.appGsonProvider.get()
                )

            // Id 22 uses dnsProvider's resolver and body logging but adds no header, base URL or
            // DefaultInterceptor and no certificate pinner. Requests therefore go out with only
            // logging applied by this client.
            22 ->
                component.loggerProvider.get().let { logger ->
                    component.dnsProvider.get().let { dns ->
                        OkHttpClient
                            .Builder()
                            .dns(dns)
                            .fastFallback(true)
                            .connectTimeout(30L, TimeUnit.SECONDS)
                            .readTimeout(30L, TimeUnit.SECONDS)
                            .writeTimeout(30L, TimeUnit.SECONDS)
                            .addInterceptor(
                                HttpLoggingInterceptor(logger).apply { level = HttpLoggingInterceptor.Level.BODY })
                            .build()
                    }
                }.also {
                    uc.b_2.j(it)
                }

            23 ->
                HttpRestClient(
                    component.withoutSslCheckClientProvider.get(),
                    component.appGsonProvider.get()
                )

            // Id 24 builds the same interceptor chain, DNS and timeouts as id 13, in the same
            // order, but never calls certificatePinner. Of these two clients, only id 13 carries
            // certificatePinnerProvider's pins.
            24 ->
                component.loggerProvider.get().let { logger ->
                    component.dnsProvider.get().let { dns ->
                        component.headerInterceptorProvider.get().let { headerInterceptor ->
                            component.baseUrlInterceptorProvider.get()
                                .let { baseUrlInterceptor ->
                                    OkHttpClient
                                        .Builder()
                                        .dns(dns)
                                        .fastFallback(true)
                                        .connectTimeout(30L, TimeUnit.SECONDS)
                                        .readTimeout(30L, TimeUnit.SECONDS)
                                        .writeTimeout(30L, TimeUnit.SECONDS)
                                        .addInterceptor(baseUrlInterceptor)
                                        .addInterceptor(headerInterceptor)
                                        .addInterceptor(DefaultInterceptor())
                                        .addInterceptor(
                                            HttpLoggingInterceptor(logger).apply { level = HttpLoggingInterceptor.Level.BODY })
                                        .build()
                                }
                        }
                    }
                }.also {
                    uc.b_2.j(it)
                }

            // AuthLocalStorage receives both the Context and the realm provider wrapped by
            // U8.b_2.a.
            25 ->
                component.contextModule.a.let {
                    uc.b_2.j(it)
                    AuthLocalStorage(
                        it,
                        U8.b_2.a(component.realmProvider)
                    )
                }

            // Synchronizing on realmModule keeps two threads from running this block at the same
            // time. Every class in AppRealmSchema.schema is checked first. The first class for
            // which Xd.b_2.L returns null stops construction with an IllegalArgumentException
            // naming that class via kc.a(), before any dispatcher is created.
            26 ->
                synchronized(component.realmModule) {
                    val schema = AppRealmSchema.schema
                    for (kc in schema) {
                        if (Xd.b_2.L(kc) == null) {
                            throw IllegalArgumentException(
                                "Only subclasses of RealmObject and EmbeddedRealmObject are allowed in the schema. Found: " +
                                    kc.a() + ". If " + kc.a() +
                                    " is a valid subclass: This class has not been modified by the Realm Compiler Plugin. Has the Realm Gradle Plugin been applied to the project with this model class?"
                            )
                        }
                    }
                    val directory = a.a_2.g()
                    val migration = AppRealmSchema.migration
                    val options = M9.i()
                    // Each dispatcher's name joins a prefix with the file name, giving
                    // "notifier-default.realm" and "writer-default.realm". Id 63 builds its own
                    // pair the same way for its DeviceConnect file.
                    val notifierDispatcher = K5.b_2(1, "notifier-" + "default.realm")
                    val writerDispatcher = K5.b_2(1, "writer-" + "default.realm")
                    // A6.f_2 receives the directory, the file name, the schema, Long.MAX_VALUE,
                    // both dispatchers, 197L, the migration, false and the options, and M9.W_2
                    // wraps the result. Id 63 passes the same argument shape with its own name,
                    // schema and 9L.
                    M9.W_2(
                        A6.f_2(
                            directory,
                            "default.realm",
                            schema,
                            Long.MAX_VALUE,
                            notifierDispatcher,
                            writerDispatcher,
                            197L,
                            migration,
                            false,
                            options
                        )
                    )
                }

            // LogoutHelper is built on the delete-user helper. TokenInterceptor fetches
            // logoutHelperProvider's object, and AccountInteractor (id 79) fetches
            // deleteUserHelperProvider directly.
            27 ->
                component.deleteUserHelperProvider.get().let {
                    LogoutHelper(it)
                }

            // DeleteUserHelper takes the Context and the realm provider wrapped by U8.b_2.a, the
            // same two inputs AuthLocalStorage gets.
            28 ->
                component.contextModule.a.let {
                    uc.b_2.j(it)
                    DeleteUserHelper(
                        it,
                        U8.b_2.a(component.realmProvider)
                    )
                }

            // SessionInterceptor fetches the header and token interceptors with get(), so building
            // it obtains both first. The profile repository comes in only through U8.b_2.a.
            29 ->
                SessionInterceptor(
                    component.appGsonProvider.get(),
                    component.headerInterceptorProvider.get(),
                    component.tokenInterceptorProvider.get(),
                    U8.b_2.a(component.profileRepositoryProvider)
                )

            // Unlike AuthLocalStorage and DeleteUserHelper, this local storage needs no Context,
            // only the wrapped realm provider.
            30 ->
                CommonLocalStorage(
                    U8.b_2.a(component.realmProvider)
                )

            // Ids 31 and 51 to 56 each pass this ComponentProvider2 and an index from 0 to 6 to
            // FactoryProvider, so they differ only in that index.
            31 ->
                FactoryProvider(this, 0)

            // The release repository takes the Context, its REST class and local storage, and also
            // calls contentRepositoryProvider.get(). Building it therefore obtains the content
            // repository as well.
            32 ->
                component.contextModule.a
                    .let {
                        uc.b_2.j(it)
                        ReleaseRepository(
                            it,
                            component.releaseRepositoryRestProvider.get(),
                            component.releaseLocalStorageProvider.get(),
                            component.contentRepositoryProvider.get()
                        )
                    }

            33 ->
                ReleaseRepositoryRest(
                    component.apiRestClientProvider.get(),
                    component.cleanRestClientProvider.get()
                )

            34 ->
                ReleaseLocalStorage(U8.b_2.a(component.realmProvider))

            35 ->
                ContentRepository(
                    component.contentRepositoryRestProvider.get(),
                    component.contentLocalStorageProvider.get()
                )

            36 ->
                ContentRepositoryRest(ContentService::class.java, component.apiRestClientProvider.get())

            37 ->
                ContentLocalStorage(U8.b_2.a(component.realmProvider))

            38 ->
                PackageRepository(
                    component.packageRepositoryRestProvider.get(),
                    component.packageLocalStorageProvider.get()
                )

            39 ->
                PackageRepositoryRest(PackageService::class.java, component.apiRestClientProvider.get())

            40 ->
                PackageLocalStorage(U8.b_2.a(component.realmProvider))

            // ReleaseInteractor wraps only the release repository. CastSessionController at id 81
            // fetches it through releaseInteractorProvider.
            41 ->
                ReleaseInteractor(component.releaseRepositoryProvider.get())

            // OfflineContentManager, DownloadKeysHelper, DownloadHelper, DownloadDataHelper,
            // DownloadSourceHelper and DownloadEpisodeService all call
            // releaseRepositoryProvider.get(). OfflineContentManager and DownloadSourceHelper also
            // fetch the keys helper.
            42 ->
                OfflineContentManager(
                    component.releaseRepositoryProvider.get(),
                    component.contentRepositoryProvider.get(),
                    component.downloadKeysHelperProvider.get()
                )

            43 ->
                DownloadKeysHelper(component.releaseRepositoryProvider.get())
            // DownloadHelper takes the upstream data source factory alongside the data helper.
            // DownloadSourceHelper at id 48 takes both the upstream and the HTTP factories.
            44 ->
                component.contextModule.a
                    .let {
                        uc.b_2.j(it)
                        DownloadHelper(
                            it,
                            component.releaseRepositoryProvider.get(),
                            component.downloadDataHelperProvider.get(),
                            component.upstreamDataSourceFactoryProvider.get()
                        )
                    }

            45 ->
                component.contextModule.a
                    .let {
                        uc.b_2.j(it)
                        DownloadDataHelper(
                            it,
                            component.releaseRepositoryProvider.get()
                        )
                    }

            // Id 46 passes the Context and httpDataSourceFactoryProvider's object to i5.v_2 and
            // returns that result.
            46 ->
                component.contextModule.a
                    .let {
                        uc.b_2.j(it)
                        i5.v_2(
                            it,
                            component.httpDataSourceFactoryProvider.get()
                        )
                    }

            // Id 47 produces a network factory. When a Cronet engine builds, it returns o4.c_2
            // over that engine and a new single-thread executor; otherwise it returns i5.x_2 with
            // field b set to the user agent.
            47 -> {
                val context = component.contextModule.a
                uc.b_2.j(context)
                // versionName is nullable: it starts as "?" and is overwritten by
                // PackageInfo.versionName, which can itself be null. In that case the user agent
                // template below writes "null".
                var versionName: String? = "?"
                try {
                    val packageName = context.packageName
                    // Flags 0 asks for no optional PackageInfo fields, and versionName is filled
                    // regardless. Only NameNotFoundException is caught, so any other exception
                    // leaves this branch.
                    versionName = context.packageManager.getPackageInfo(packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    // the version stays "?"
                }
                // The agent string is the app prefix, the version, the Android release and the
                // player library tag. With version 3.2 on Android 14 the middle reads "/3.2
                // (Linux;Android 14)".
                val userAgent = "MediaApp/$versionName (Linux;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.19.1"
                // Uses the first enabled Cronet provider that builds; without one, a plain HTTP factory is used.
                val providers = ArrayList(CronetProvider.getAllProviders(context))
                // Walking indexes downward keeps each removal from shifting entries not yet
                // checked. For [A enabled, B disabled, C enabled], index 2 keeps C, index 1
                // removes B and index 0 keeps A, leaving [A, C]. An upward walk would skip the
                // entry that slides into a removed slot.
                for (index in providers.size - 1 downTo 0) {
                    // Providers that are disabled, or whose name equals
                    // "Fallback-Cronet-Provider", are dropped, so that named provider is never
                    // tried even when it is enabled.
                    if (!providers[index].isEnabled || "Fallback-Cronet-Provider" == providers[index].name) {
                        providers.removeAt(index)
                    }
                }
                // The loop tries providers in the order IndexedComparator(15) imposes, so that
                // comparator decides which working provider wins.
                Collections.sort(providers, IndexedComparator(15))
                var engine: CronetEngine? = null
                var index = 0
                // Tries providers by index until one builds. A SecurityException or
                // UnsatisfiedLinkError is logged and the next index is tried, while any other
                // throwable escapes create. With [A, B, C], if A throws UnsatisfiedLinkError and B
                // builds, the engine comes from B and C is never touched. With an empty list, the
                // first check logs once and exits with engine still null.
                while (true) {
                    if (index >= providers.size) {
                        l5.b_2.Q("CronetUtil", "CronetEngine could not be built.")
                        break
                    }
                    val name = providers[index].name
                    try {
                        val builder = providers[index].createBuilder()
                        // Every builder tried gets the same user agent, and the fallback path
                        // stores that same string in the factory's field b.
                        builder.setUserAgent(userAgent)
                        val builtEngine = builder.build()
                        l5.b_2.r("CronetUtil", "CronetEngine built using $name")
                        engine = builtEngine
                        break
                    } catch (e: SecurityException) {
                        l5.b_2.Q(
                            "CronetUtil",
                            "Failed to build CronetEngine. Please check that the process has android.permission.ACCESS_NETWORK_STATE."
                        )
                    } catch (e: UnsatisfiedLinkError) {
                        l5.b_2.Q(
                            "CronetUtil",
                            "Failed to link Cronet binaries. Please check that native Cronet binaries arebundled into your app."
                        )
                    }
                    index++
                }
                // Each call of this branch that finds an engine creates a new single-thread
                // executor for o4.c_2.
                if (engine != null) {
                    o4.c_2(engine, Executors.newSingleThreadExecutor())
                } else {
                    val factory = i5.x_2()
                    factory.b = userAgent
                    factory
                }
            }

            48 ->
                DownloadSourceHelper(
                    component.releaseRepositoryProvider.get(),
                    component.downloadKeysHelperProvider.get(),
                    component.httpDataSourceFactoryProvider.get(),
                    component.upstreamDataSourceFactoryProvider.get()
                )

            // Ids 49, 50, 64 to 67, 77, 78, 82, 86 to 94 and 96 to 99 evaluate the same call with
            // the same arguments as ids 100 to 119, so create gives them no id-specific behavior.
            49 ->
                Kb.L_2.a(0, 0, null, 7)
            50 ->
                Kb.L_2.a(0, 0, null, 7)
            51 ->
                FactoryProvider(this, 1)

            52 ->
                FactoryProvider(this, 2)

            53 ->
                FactoryProvider(this, 3)

            54 ->
                FactoryProvider(this, 4)

            55 ->
                FactoryProvider(this, 5)

            56 ->
                FactoryProvider(this, 6)

            57 ->
                DownloadEpisodeService(component.releaseRepositoryProvider.get())

            // PlaybackProfileHelper needs the Context and the profile repository.
            58 ->
                component.contextModule.a
                    .let {
                        uc.b_2.j(it)
                        PlaybackProfileHelper(
                            it,
                            component.profileRepositoryProvider.get()
                        )
                    }

            // RateAppInteractor wraps rateAppRepositoryProvider's object, the same provider
            // GlobalRepository receives through U8.b_2.a.
            59 ->
                component.rateAppRepositoryProvider
                    .get()
                    .let {
                        RateAppInteractor(it)
                    }

            // DeviceConnectHelper gets the device repository, four device flows (added, removed,
            // disconnected, status change), and the connect services list passed through
            // ba.o_2.M0. Id 68 already applies ba.o_2.M0 to its list, and DeviceSearch and
            // DefaultDeviceConnector read some of the same flow providers.
            60 ->
                DeviceConnectHelper(
                    component.deviceRepositoryProvider.get(),
                    component.deviceAddedFlowProvider.get(),
                    component.deviceRemovedFlowProvider.get(),
                    component.deviceDisconnectedFlowProvider.get(),
                    component.deviceStatusChangeFlowProvider.get(),
                    ba.o_2.M0(
                        component.deviceConnectServicesProvider.get()
                    )
                )

            61 ->
                DeviceRepository(component.deviceLocalStorageProvider.get())

            // Device storage reads deviceRealmProvider, a different provider from the
            // realmProvider used by every other local storage here.
            62 ->
                DeviceLocalStorage(U8.b_2.a(component.deviceRealmProvider))

            // Id 63 configures the DeviceConnect Realm in the same steps as id 26, with three
            // differences: it has no synchronized block, it checks that the name contains no path
            // separator, and it passes 9L where id 26 passes 197L. The schema check and the name
            // check both run before any dispatcher is made.
            63 -> {
                val schema = DeviceConnectSchema.schema
                for (kc in schema) {
                    if (Xd.b_2.L(kc) == null) {
                        throw IllegalArgumentException(
                            "Only subclasses of RealmObject and EmbeddedRealmObject are allowed in the schema. Found: " +
                                kc.a() + ". If " + kc.a() +
                                " is a valid subclass: This class has not been modified by the Realm Compiler Plugin. Has the Realm Gradle Plugin been applied to the project with this model class?"
                        )
                    }
                }
                val directory = a.a_2.g()
                val separator = P9.b_2.a
                // P9.b_2.a supplies the separator. When Eb.l_2.a0 returns true for the name and
                // that separator, construction stops with an IllegalArgumentException quoting
                // both.
                if (Eb.l_2.a0("DeviceConnect", separator, false)) {
                    throw IllegalArgumentException("Name cannot contain path separator '$separator': 'DeviceConnect'")
                }
                val migration = DeviceConnectSchema.migration
                val options = M9.i()
                val notifierDispatcher = K5.b_2(1, "notifier-" + "DeviceConnect")
                val writerDispatcher = K5.b_2(1, "writer-" + "DeviceConnect")
                M9.W_2(
                    A6.f_2(
                        directory,
                        "DeviceConnect",
                        schema,
                        Long.MAX_VALUE,
                        notifierDispatcher,
                        writerDispatcher,
                        9L,
                        migration,
                        false,
                        options
                    )
                )
            }

            64 ->
                Kb.L_2.a(0, 0, null, 7)
            65 ->
                Kb.L_2.a(0, 0, null, 7)
            66 ->
                Kb.L_2.a(0, 0, null, 7)
            67 ->
                Kb.L_2.a(0, 0, null, 7)
            // The connect services list holds exactly one DeviceConnectService, taken from
            // deviceConnectServiceProvider. Supporting another service means adding it here before
            // ba.o_2.M0 is applied.
            68 ->
                ArrayList<DeviceConnectService>()
                    .apply { add(component.deviceConnectServiceProvider.get()) }
                    .let {
                        ba.o_2.M0(it)
                    }

            // DeviceConnectService combines the connector with the remote and content senders and
            // device search. RequestSender (id 72) and ContentSender (id 73) also each fetch
            // deviceConnectorProvider themselves.
            69 ->
                DeviceConnectService(
                    component.deviceConnectorProvider.get(),
                    component.remoteSenderProvider.get(),
                    component.contentSenderProvider.get(),
                    component.deviceSearchProvider.get()
                )

            // DefaultDeviceConnector needs gson, the content repository, the status-change and
            // disconnected flows, and the device search. DeviceConnectService also requests
            // deviceSearchProvider directly.
            70 ->
                DefaultDeviceConnector(
                    component.appGsonProvider.get(),
                    component.contentRepositoryProvider.get(),
                    component.deviceStatusChangeFlowProvider.get(),
                    component.deviceDisconnectedFlowProvider.get(),
                    component.deviceSearchProvider.get()
                )

            71 ->
                DeviceSearch(
                    component.deviceAddedFlowProvider.get(),
                    component.deviceRemovedFlowProvider.get()
                )

            72 ->
                RequestSender(component.deviceConnectorProvider.get())
            73 ->
                ContentSender(
                    component.authRepositoryProvider.get(),
                    component.deviceConnectorProvider.get()
                )

            74 ->
                PolicyRepository(component.policyRepositoryRestProvider.get(), component.policyLocalStorageProvider.get())
            75 ->
                PolicyRepositoryRest(component.apiRestClientProvider.get())

            76 ->
                PolicyLocalStorage(U8.b_2.a(component.realmProvider))
            77 ->
                Kb.L_2.a(0, 0, null, 7)
            78 ->
                Kb.L_2.a(0, 0, null, 7)
            // AccountInteractor fetches the profile, policy and auth repositories and the
            // delete-user and push helpers, all with get(). Building it therefore obtains each of
            // them first, in that order.
            79 ->
                AccountInteractor(
                    component.profileRepositoryProvider.get(),
                    component.policyRepositoryProvider.get(),
                    component.authRepositoryProvider.get(),
                    component.deleteUserHelperProvider.get(),
                    component.pushHelperProvider.get()
                )

            // PushHelper needs the global and auth repositories.
            80 ->
                PushHelper(
                    component.globalRepositoryProvider.get(),
                    component.authRepositoryProvider.get()
                )

            // CastSessionController takes the profile repository through U8.b_2.a. Its other four
            // inputs, including the cast connection status flow, are fetched with get().
            81 ->
                CastSessionController(
                    component.releaseInteractorProvider.get(),
                    component.contentRepositoryProvider.get(),
                    U8.b_2.a(component.profileRepositoryProvider),
                    component.authRepositoryProvider.get(),
                    component.castConnectionStatusChangedFlowProvider.get()
                )

            82 ->
                Kb.L_2.a(0, 0, null, 7)
            // StartupHelper needs the Context plus the global, settings, package, policy and
            // profile repositories, fetched in that order.
            83 ->
                component.contextModule.a
                    .let {
                        uc.b_2.j(it)
                        StartupHelper(
                            it,
                            component.globalRepositoryProvider.get(),
                            component.settingsRepositoryProvider.get(),
                            component.packageRepositoryProvider.get(),
                            component.policyRepositoryProvider.get(),
                            component.profileRepositoryProvider.get()
                        )
                    }

            84 ->
                AccountStateHelper(
                    component.authRepositoryProvider.get(),
                    component.profileRepositoryProvider.get()
                )

            // Id 85 obtains a profile while building: a ProfileIdTask over the profile repository
            // is passed with fa.h_2.a to Hb.B_2.A. The result, cast to Profile, supplies the id
            // string that UserIdHolder stores alongside the Context.
            85 ->
                component.contextModule.a
                    .let {
                        uc.b_2.j(it)
                        // The as Profile cast throws if Hb.B_2.A returns anything else, null
                        // included, so UserIdHolder is never built without a Profile. The %d
                        // conversion needs an integer id, and 32 is only a minimum width, so a
                        // longer number would print in full.
                        component.profileRepositoryProvider.get().let { profileRepository ->
                            ProfileIdTask(profileRepository, null)
                        }.let { task ->
                            val profile = Hb.B_2.A(fa.h_2.a, task) as Profile
                            // "%32d" right-aligns the id in a 32-character field padded with
                            // leading spaces. For id 42 this gives 30 spaces followed by "42".
                            // That string is then passed to the next call with ' ' and '0'.
                            Eb.s_2.R(String.format("%32d", profile.id), ' ', '0')
                        }.let { userId ->
                            UserIdHolder(it, userId)
                        }
                    }

            86 ->
                Kb.L_2.a(0, 0, null, 7)
            87 ->
                Kb.L_2.a(0, 0, null, 7)
            88 ->
                Kb.L_2.a(0, 0, null, 7)
            89 ->
                Kb.L_2.a(0, 0, null, 7)
            90 ->
                Kb.L_2.a(0, 0, null, 7)
            91 ->
                Kb.L_2.a(0, 0, null, 7)
            92 ->
                Kb.L_2.a(0, 0, null, 7)
            93 ->
                Kb.L_2.a(0, 0, null, 7)
            94 ->
                Kb.L_2.a(0, 0, null, 7)
            // AppEvents is constructed with no arguments and uses nothing from component.
            95 ->
                AppEvents()
            96 ->
                Kb.L_2.a(0, 0, null, 7)
            97 ->
                Kb.L_2.a(0, 0, null, 7)
            98 ->
                Kb.L_2.a(0, 0, null, 7)
            99 ->
                Kb.L_2.a(0, 0, null, 7)
            else -> throw AssertionError(id)
        }
    }

}
