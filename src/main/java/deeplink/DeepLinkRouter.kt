/*
 * Turns a deep-link URI string into the list of Android intents to start for it. A route is picked
 * from the configured set by comparing its numeric type's path name with the link's first path
 * segment. The route's type then decides two parts that are joined together: optional launch
 * intents placed first, and at most one target intent built from the query parameters. Targets
 * include package, actor, content and stream screens, a browser, the main screen, collection
 * screens and history. When the link is blank, matches no route or lacks a usable parameter, that
 * part is left out, so the result can be empty.
 */
package deeplink

import account.BrowserIntent
import app.analytics.AnalyticsTracker2
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.di.IntentFactory
import app.menu.collectionIntent
import intents.IntentBuilder
import items.Collection2
import items.History
import navigation.ActorNavigator
import routes.DeepLinkRoute
import tv.obteza.phone.presentation.content.ContentScaleActivity
import tv.obteza.phone.presentation.packagescreen.PackageActivity
import java.util.Locale
import javax.inject.Inject

/**
 * Only routes in this set can match. If two routes share a type, the set's iteration order decides
 * which one is used.
 */
class DeepLinkRouter(
    @JvmField val context: Context,
    @JvmField val routes: Set<DeepLinkRoute>
) {
    /**
     * Injected constructor that recognises every route in DeepLinkRoute.ALL.
     */
    @Inject
    constructor(context: Context) : this(context, DeepLinkRoute.ALL)

    // The route is chosen by the first path segment of the link.
    fun resolveIntents(uriStr: String?): Array<Intent> {
        // Null, empty or whitespace-only input returns no intents, before any parsing.
        if (uriStr == null || uriStr.isBlank()) return emptyArray()

        // The first route whose path name equals the segment wins. If none matches, the method
        // returns an empty array at once.
        val route = routes.firstOrNull { r ->
            val path = Uri.parse(uriStr).pathSegments.firstOrNull()?.uppercase(Locale.ROOT)
            val actualPath = when (r.type) {
                0 -> "ACTOR_INFO"
                1 -> "BROWSER"
                2 -> "CONTENT"
                3 -> "EKACTIVITY"
                4 -> "EKACTORS"
                5 -> "EKPACK"
                6 -> "HISTORY"
                7 -> "TABS_CONTROLLER"
                8 -> "OPEN_FREE"
                9 -> "PROMOCODE"
                10 -> "PROMO"
                11 -> "BRINEVIK"
                12 -> "STREAM"
                // Any type from 14 up, or any negative type, falls to the YTRECBLOCK name below.
                13 -> "TVPACK"
                else -> "YTRECBLOCK"
            }
            path == actualPath
        } ?: return emptyArray()

        // Intents placed in front of the target screen
        return when (route.type) {
            // BRINEVIK and PROMO both put a plain launch intent in front of any target.
            11 -> arrayOf(IntentFactory.createLaunchIntent(context))
            10 -> arrayOf(IntentFactory.createLaunchIntent(context))
            // OPEN_FREE puts the launch intent first and flags it with EXTRA_WAS_FREE_TAB_OPEN.
            8 ->
                arrayOf(IntentFactory.createLaunchIntent(context).putExtra("EXTRA_WAS_FREE_TAB_OPEN", true))

            2 -> arrayOf(IntentFactory.createLaunchIntent(context))
            else -> emptyArray<Intent>()
        } + Uri.parse(uriStr).run {
            queryParameterNames
                .associateWith {
                    // A repeated parameter name keeps its first value. A null becomes an empty
                    // string, which then fails every toIntOrNull check.
                    getQueryParameter(it) ?: ""
                }.let { params ->
                    when (route.type) {
                        13 ->
                            params["id"]?.let {
                                val packageId = it.toIntOrNull() ?: return@let null
                                IntentBuilder.build(
                                    context,
                                    PackageActivity::class.java,
                                    "ACTION_PACKAGE",
                                    "EXTRA_PACKAGE_ID",
                                    packageId,
                                )
                                    .putExtra("EXTRA_PREVIOUS_SCREEN", "из пуша")
                                    .putExtra("EXTRA_IS_GO_BACK_WHEN_BUY", false)
                            }

                        // EKPACK builds exactly the same package intent as TVPACK.
                        5 ->
                            params["id"]?.let {
                                val packageId = it.toIntOrNull() ?: return@let null
                                IntentBuilder.build(
                                    context,
                                    PackageActivity::class.java,
                                    "ACTION_PACKAGE",
                                    "EXTRA_PACKAGE_ID",
                                    packageId,
                                )
                                    .putExtra("EXTRA_PREVIOUS_SCREEN", "из пуша")
                                    .putExtra("EXTRA_IS_GO_BACK_WHEN_BUY", false)
                            }

                        // A non-numeric id makes return@let give null, so no target intent is
                        // added.
                        0 -> params["id"]?.let {
                            ActorNavigator.createIntent(context, it.toIntOrNull() ?: return@let null)
                        }

                        // EKACTORS labels the previous screen as a deep link, while EKACTIVITY and
                        // CONTENT below use the push label.
                        4 -> params["id"]?.let {
                            IntentBuilder.build(
                                context,
                                ContentScaleActivity::class.java,
                                "ACTION_EK",
                                "EXTRA_CONTENT_ID",
                                it.toIntOrNull() ?: return@let null,
                            )
                                .putExtra("EXTRA_PREVIOUS_SCREEN", "из диплинка")
                                .putExtra("EXTRA_IS_WELCOME", false)
                        }

                        3 -> params["id"]?.let {
                            IntentBuilder.build(
                                context,
                                ContentScaleActivity::class.java,
                                "ACTION_EK",
                                "EXTRA_CONTENT_ID",
                                it.toIntOrNull() ?: return@let null,
                            )
                                .putExtra("EXTRA_PREVIOUS_SCREEN", "из пуша")
                                .putExtra("EXTRA_IS_WELCOME", false)
                        }

                        // With a missing or non-numeric id, a CONTENT link yields only the launch
                        // intent from the prefix.
                        2 -> params["id"]?.let {
                            IntentBuilder.build(
                                context,
                                ContentScaleActivity::class.java,
                                "ACTION_EK",
                                "EXTRA_CONTENT_ID",
                                it.toIntOrNull() ?: return@let null,
                            )
                                .putExtra("EXTRA_PREVIOUS_SCREEN", "из пуша")
                                .putExtra("EXTRA_IS_WELCOME", false)
                        }

                        // The url is passed on as given, with no title. An empty url value still
                        // produces an intent.
                        1 -> params["url"]?.let {
                            BrowserIntent.createBrowserIntent(
                                context = context,
                                url = it,
                                title = null,
                            )
                        }

                        7 ->
                            params["tabId"]?.uppercase(Locale.getDefault())?.let {
                                IntentFactory.createMainIntent(
                                    context = context,
                                    episodeId = it,
                                )
                            }

                        9 ->
                            params["promocode"]?.uppercase(Locale.ROOT)?.let {
                                IntentFactory.createLaunchIntent(context, it)
                            }

                        10 ->
                            try {
                                // A target is added only when the whole link contains
                                // promo/<anything>/movie/. Otherwise only the prefix launch intent
                                // remains.
                                if (Regex("promo/.*/movie/").containsMatchIn(uriStr)) {
                                    // Removing "/#" stops a '#' from turning the trailing segments
                                    // into a fragment. The last segment must be an integer, so
                                    // ".../promo/spring/movie/77" opens content 77.
                                    Uri.parse(uriStr.replace("/#", "")).lastPathSegment
                                        ?.let { it.toIntOrNull() }
                                        ?.let {
                                            Intent(context, ContentScaleActivity::class.java)
                                                .setAction("ACTION_EK")
                                                .putExtra("EXTRA_CONTENT_ID", it)
                                                .putExtra("EXTRA_PREVIOUS_SCREEN", "из диплинка")
                                                .putExtra("EXTRA_IS_WELCOME", false)
                                        }
                                } else {
                                    null
                                }
                            } catch (e: Throwable) {
                                null
                            }

                        12 ->
                            params["id"]?.toIntOrNull()?.let {
                                IntentBuilder.build(
                                    context,
                                    ContentScaleActivity::class.java,
                                    "ACTION_TV",
                                    "EXTRA_STREAM_ID",
                                    it,
                                )
                                    .putExtra("EXTRA_PREVIOUS_SCREEN", "из пуша")
                            }

                        8 -> {
                            // Both a numeric id and a title are required. The title may be an
                            // empty string when the parameter had no value.
                            params["id"]?.toIntOrNull()?.let { id ->
                                params["title"]?.let { title ->
                                    collectionIntent(
                                        context = context,
                                        type = Collection2(id, title, null),
                                    )
                                }
                            }
                        }

                        11 -> {
                            // Same rule as OPEN_FREE: a numeric id and a title are both needed,
                            // after the prefix launch intent.
                            params["id"]?.toIntOrNull()?.let { id ->
                                params["title"]?.let { title ->
                                    collectionIntent(
                                        context = context,
                                        type = Collection2(id, title, null),
                                    )
                                }
                            }
                        }

                        6 -> {
                            // The event is logged each time a HISTORY link is resolved, even
                            // before any screen starts. This type needs no parameters.
                            AnalyticsTracker2.instance.logEvent("История_Экран_Открыл")
                            collectionIntent(
                                context = context,
                                type = History,
                            )
                        }

                        else ->
                            params["id"]?.let { id ->
                                params["title"]?.let { title ->
                                    null
                                }
                            }
                    }
                }
        }.let { intent ->
            if (intent != null) {
                // There is at most one target, so it is wrapped in a one-element array to join the
                // prefix array.
                arrayOf(intent)
            } else {
                emptyArray()
            }
        }
    }
}
