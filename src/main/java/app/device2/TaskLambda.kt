/*
 * Provides one callable class whose selector, fixed at construction, chooses which branch runs
 * when it is invoked with a single argument. The receiver and argument are captured when the
 * object is built, and the call-time value is passed as selectorArg. Each branch casts these three
 * values to the types it needs. The branches cover canceling callbacks, launching coroutines,
 * drawing fading chevrons, keyboard-visibility listening, and Realm writes. Most branches return
 * Unit, but some return whatever their delegate produces.
 */
package app.device2

import android.net.nsd.NsdServiceInfo
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.city.CityViewModel
import app.city.EmitStringEffect
import app.melvirel.CitySearchViewModel
import app.melvirel.SendTextEventContinuation
import app.compose.AnimatedValue
import app.data.mapper.toEkInfoModel
import app.data.mapper.toEkInfoRealm
import app.data.mapper.toEkMetadataFreeModel
import app.data.mapper.toTvStreamMetadataModel
import api.ListCollectionMapper
import api.MetadataDeserializer
import app.effects.LayoutListenerDisposer
import app.keyboard.KeyboardVisibilityListener
import app.model.EkInfo
import app.model.BravoRio
import app.model.Filter
import app.model.BrineVik
import app.model.Token
import app.playback2.EmitIdCoroutine
import app.playback2.PlayerPresenter
import app.player.controls.HorizontalAlignment
import app.realm.Helpers
import app.downloads.store.ContextRealmStore
import app.downloads.store.SaveBravoRioAction
import app.downloads.store.SaveBrineVikScreenAction
import app.store.EkInfoStore
import app.subscription.AppHelpers
import app.tvstream.ui.FavoriteClickForwarder
import app.tvstream.ui.TvStreamItem
import app.tvstream.ui.TvStreamItemView
import ui.DelayedRefresh
import app.views.HorizontalQuadeVex
import app.views.HorizontalEkView
import app.views.LikeClickCollector
import app.views.LikeToggleAction
import com.google.gson.JsonObject
import data.Refresher
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import p0.s_2
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.BravoRioRealm
import tv.obteza.data.models.localstorage.BrineVikRealm
import tv.obteza.data.models.localstorage.BrineVikScreenRealm
import tv.obteza.data.models.localstorage.TokenRealm
import tv.obteza.data.models.rest.EkMetadataFreeRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.TvStreamMetadataRest
import kotlin.math.sqrt

// Several single-argument callbacks share this class; [selector] picks the one to run.
class TaskLambda(
    private val selector: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Any selector not listed here, including 6, falls through to the list-mapping branch. A value
     * of the wrong type for a branch fails with ClassCastException.
     */
    override fun invoke(selectorArg: Any?): Any? = when (selector) {
        1 -> {
            (receiver as Ib.d_2).c.removeCallbacks(argument as Runnable)
            Unit
        }
        2 -> {
            val isFav = selectorArg as Boolean
            val itemView = receiver as TvStreamItemView
            // The coroutine is launched in the item view's own scope, so this returns before the
            // favorite click is handled.
            itemView.viewScope.launch(block = FavoriteClickForwarder(itemView, argument as TvStreamItem, isFav, null))
            Unit
        }
        3 -> {
            val drawScope = selectorArg as DrawScope

            val w = drawScope.size.height
            // With w as the height, delta = sqrt(w² − (w/2)²) is the width of an equilateral
            // triangle with side w. For example, w = 20 gives delta ≈ 17.32, and chevrons are
            // placed delta apart.
            val delta = sqrt(w * w - ((w * 0.5f) * (w * 0.5f)))
            var step = 0

            // Three chevrons; each one fades in and out while the progress passes its window.
            while (step < 3) {
                val align = receiver as HorizontalAlignment
                val startX = when (align) {
                    HorizontalAlignment.Left -> 0f + delta * step
                    HorizontalAlignment.Right -> drawScope.size.width - delta - delta * step
                }
                // The windows are [-1/3, 1/3], [0, 2/3] and [1/3, 1] for steps 0, 1 and 2, so they
                // overlap and each spans 2/3.
                val t0 = (step - 1) * 0.33333334f
                step++
                val t1 = step * 0.33333334f

                val denom = t1 - t0
                val model = argument as AnimatedValue
                // Alpha rises from 0 to 1 over the first half of the window and falls back over
                // the second half. For example, at step 1 and progress 0.5, safe = 0.75 and alpha
                // = 0.5. Progress exactly on a window bound gives 0.
                val fract = if (model.progress.value.toFloat() > t0 && model.progress.value.toFloat() < t1) {
                    val numer = model.progress.value.toFloat() - t0
                    val safe = maxOf(0.0f, minOf(1.0f, 1.0f / denom * numer))
                    if (safe < 0.5f) safe * 2 else 1.0f - (safe - 0.5f) * 2
                } else {
                    0.0f
                }

                val ya = Path().also {
                    // A Right chevron has its flat edge at startX and its point at startX + delta.
                    // A Left chevron is mirrored, with the point at startX. Right chevrons start
                    // at the right edge and move left with each step.
                    if (align == HorizontalAlignment.Right) {
                        it.moveTo(startX, w + 0f)
                        it.lineTo(startX, 0f)
                        it.lineTo(startX + delta, w / 2 + 0f)
                        it.lineTo(startX, w + 0f)
                    } else {
                        it.moveTo(startX + delta, w + 0f)
                        it.lineTo(startX + delta, 0f)
                        it.lineTo(startX, w / 2 + 0f)
                        it.lineTo(startX + delta, w + 0f)
                    }
                }

                drawScope.drawPath(ya, s_2.d, alpha = fract)
            }
            Unit
        }
        4 -> {
            val owner = (argument as Pb.b_2).b
            (receiver as Pb.c_2).f(owner)
            Unit
        }
        5 -> {
            val show = argument as MutableState<Boolean>
            val v = receiver as View

            val layoutListener = KeyboardVisibilityListener(v, show)
            v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            // Unlike the other branches, this one returns the disposer built for the same view and
            // listener.
            LayoutListenerDisposer(v, layoutListener)
        }
        7 -> {
            val kind = selectorArg as Int
            val launcher = argument as PlayerPresenter

            (receiver as CoroutineScope).launch(block = EmitIdCoroutine(launcher, kind, null))
            Unit
        }
        8 -> {
            val currentSection = selectorArg as Int
            val annotatedText = receiver as AnnotatedString
            // Checks for a LOYALTY annotation covering the offset given by selectorArg, and only
            // then calls the argument callback.
            if (annotatedText.getStringAnnotations("LOYALTY", currentSection, currentSection).firstOrNull() != null) {
                (argument as () -> Unit).invoke()
            }
            Unit
        }
        9 -> {
            val checked = selectorArg as Boolean
            val sourceFilter = argument as Filter
            // The receiver callback gets a copy of the filter with its selection set to the
            // checked value.
            val updatedFilter = sourceFilter.withSelected(checked)
            val onFilterClick = receiver as (Filter) -> Unit
            onFilterClick(updatedFilter)
            Unit
        }
        10 -> {
            val artist = selectorArg as String
            val viewModel = argument as CityViewModel

            (receiver as CoroutineScope).launch { EmitStringEffect(viewModel, artist).run() }
            Unit
        }
        11 -> {
            val name = selectorArg as String
            val viewModel = argument as CitySearchViewModel

            (receiver as CoroutineScope).launch(block = SendTextEventContinuation(viewModel, name, null))
            Unit
        }
        12 -> LikeToggleAction(receiver, argument)(selectorArg as Boolean)
        13 -> {
            val invalidation = selectorArg as n0.r_2
            // A refresh is launched only when b() or a() returns true; otherwise nothing happens.
            if (invalidation.b() || invalidation.a()) {
                (receiver as CoroutineScope).launch { DelayedRefresh(argument as Refresher).run() }
            }
            Unit
        }
        14 -> {
            val realm = selectorArg as MutableRealm
            val store = receiver as ContextRealmStore

            // Every stored token for the store's current deviceUid is deleted before a new row is
            // built from the argument token. The uid is then read again for the new row.
            realm.delete(realm.query(TokenRealm::class, "deviceUid == $0", store.deviceUid.value).find())
            val uid = store.deviceUid.value
            val token = argument as Token

            val realmToken = TokenRealm().apply {
                this.deviceUid = uid
                this.accessToken = token.accessToken
                this.refreshToken = token.refreshToken
                this.expiresIn = token.expiresIn
                this.tokenType = token.tokenType
            }
            // The new token row is handed, with the open realm, to Helpers.reportErrorType.
            Helpers.reportErrorType(realm, realmToken)
            Unit
        }
        15 -> {
            val realm = selectorArg as MutableRealm
            val ekInfoClass = EkInfoRealm::class
            val mapper = receiver as EkInfo

            // An existing row with the same ekId is merged with the incoming model through
            // EkInfoStore. When no row exists, the incoming model is stored as it is.
            val existing = realm.query(ekInfoClass, "id == $0", mapper.ekId).first().find()
            val stored = existing?.let { it.toEkInfoModel() }
            val merged = if (stored != null) (argument as EkInfoStore).merge(stored, mapper) else mapper

            // UpdatePolicy.ALL makes Realm overwrite an object with the same primary key instead
            // of failing.
            realm.copyToRealm(merged.toEkInfoRealm(), UpdatePolicy.ALL)
            Unit
        }
        // Both the saving of BravoRio and the branch below delegate to action objects and return
        // their results.
        16 -> SaveBravoRioAction(receiver, argument)(selectorArg)
        17 -> SaveBrineVikScreenAction(receiver, argument)(selectorArg)
        else -> ListCollectionMapper(receiver as MetadataDeserializer, argument as String?).mapItems(selectorArg as List<*>)
    }
}
