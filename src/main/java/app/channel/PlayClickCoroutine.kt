/*
 * Handles a channel screen action: Back navigates back, a play click either casts or checks the
 * channel's package and then opens a purchase, a message or the player, and a send click logs
 * analytics and sends the programme to a device. Play only acts on a programme that is on air now
 * or has ended on a channel with an archive. When a cast session is connected, casting skips both
 * analytics and the package check.
 */
package app.channel

import app.analytics.AnalyticsTracker
import app.analytics.TransferDetailsAttrs
import app.analytics.TransferParams
import app.billing.BuyFrom
import app.events.BackClick
import app.events.ChannelAction
import app.channel.NavigationEvent.Back as NavigateBack
import app.channel.NavigationEvent.OpenPlayer
import app.channel.NavigationEvent.PurchaseRequested as OpenPurchase
import app.events.PlayClick
import app.events.SendClick
import app.channel.NavigationEvent.ShowApiDisabled as ShowMessage
import offers.Offers as SubscriptionUi
import app.tv.isStreamAlive
import app.store.storeTypeFor
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.TimeZone

internal suspend fun ChannelViewModel.PlayClickCoroutine(event: ChannelAction): Unit {
    when (event) {
        BackClick -> {
            messageChannel.emit(NavigateBack)
        }
        is PlayClick -> {
            val program = event.program
            if (program != null) {
                val start = program.tvAirDateStart.time
                val end = program.tvAirDateEnd.time
                // Setting the GMT calendar and reading it back yields the current epoch
                // milliseconds; the zone does not shift the value.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                calendar.timeInMillis = System.currentTimeMillis()
                val now = calendar.timeInMillis
                // The programme is on air right now
                if (start <= now && now < end) {
                    // A connected cast session takes the live channel with no programme, and
                    // handling ends here.
                    if (castSender.isConnected()) {
                        castSender.castChannel(event.channel, null)
                        return
                    }
                    AnalyticsTracker.logEvent(
                        "Канал_Воспроизведение_Нажал",
                        params = TransferParams(
                            event.channel.name,
                            event.program?.title,
                            "live",
                            null
                        )
                    )
                    try {
                        // The package lookup and profile read can throw, but every event is
                        // emitted after them, so a failure here emits nothing.
                        val pkg = tvRepository.getPackageInfo(event.channel.id)
                        // Purchase is needed only for non-isZalviRex profiles whose goods are
                        // neither free nor in an accepted status. Live accepts confirmed and
                        // cancelled.
                        val need = !profileRepository.getProfile().isZalviRex &&
                            !listOf("confirmed", "cancelled").contains(pkg.goods.status) &&
                            !pkg.goods.isFree
                        if (need) {
                            // The offer lookup may give null, in which case storeTypeFor gets a
                            // null store name.
                            val wallet = SubscriptionUi.findOfferForType(pkg.goods)
                            val store = storeTypeFor(wallet?.storeName)
                            val bl = BuyFrom.NONE
                            messageChannel.emit(OpenPurchase(pkg.id, store))
                        } else {
                            val disabledMsg = pkg.goods.message
                            // A null isApiDisabled counts as false; the message is shown only when
                            // it is true and the text is present, otherwise the player opens live
                            // with no time range.
                            if (pkg.goods.isApiDisabled == true && !disabledMsg.isNullOrEmpty()) {
                                messageChannel.emit(ShowMessage(disabledMsg))
                            } else {
                                messageChannel.emit(OpenPlayer(event.channel.id, null, null))
                            }
                        }
                    } catch (e: Throwable) {
                        // Cancellation is rethrown so the coroutine still stops when its scope is
                        // cancelled.
                        if (e is CancellationException) throw e
                        // Other failures are only logged, and the user sees nothing.
                        SentryLogcatAdapter.d(tag, "PlayClicked error", e)
                    }
                    // Live handling ends here whether it succeeded or failed, so the archive check
                    // below never runs for an on-air programme.
                    return
                }
            }
            val tvStream = event.program
            // Reached with a null programme, one not yet started, or one ending exactly now; only
            // the ended case on a channel with an archive acts. Example: start 1000, end 2000, now
            // 2000 fails both checks and nothing happens.
            if (tvStream != null && tvStream.tvAirDateEnd.time < System.currentTimeMillis() &&
                event.channel.hasArchive
            ) {
                if (castSender.isConnected()) {
                    castSender.castChannel(event.channel, event.program)
                    return
                }
                AnalyticsTracker.logEvent(
                    "Канал_Воспроизведение_Нажал",
                    params = TransferParams(
                        event.channel.name,
                        event.program?.title,
                        "архив",
                        null
                    )
                )
                try {
                    val pkg = tvRepository.getPackageInfo(event.channel.id)
                    // Archive also accepts suspended goods, unlike live.
                    val need = !profileRepository.getProfile().isZalviRex &&
                        !listOf("confirmed", "suspended", "cancelled")
                            .contains(pkg.goods.status) && !pkg.goods.isFree
                    if (need) {
                        val wallet = SubscriptionUi.findOfferForType(pkg.goods)
                        val store = storeTypeFor(wallet?.storeName)
                        val bl = BuyFrom.NONE
                        messageChannel.emit(OpenPurchase(pkg.id, store))
                    } else {
                        // The archive player gets the programme's start and end times to pick the
                        // recorded range.
                        val airStart = event.program?.tvAirDateStart?.time
                        val airEnd = event.program?.tvAirDateEnd?.time
                        messageChannel.emit(OpenPlayer(event.channel.id, airStart, airEnd))
                    }
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    SentryLogcatAdapter.d(tag, "PlayClicked error", e)
                }
            }
        }
        is SendClick -> {
            val program = event.program
            val transferName = program?.title
            // program must not be null here; the !! throws otherwise, before any analytics are
            // logged.
            val transferType = if (isStreamAlive(program!!)) "live" else "архив"
            AnalyticsTracker.logEvent(
                "Канал_Отправить_Нажал",
                params = TransferDetailsAttrs(
                    event.channel.name,
                    transferName,
                    transferType,
                    null
                )
            )
            // The flag is set before sending, so it stays set even if the send fails.
            rateAppHelper.sendClicked = true
            // A live programme is sent as null, an archived one as the programme itself.
            val startTime = if (isStreamAlive(program)) null else program
            // The send runs on Dispatchers.Default, off the caller's thread.
            withContext(Dispatchers.Default) {
                sendVideoHelper.send(event.channel.id, startTime)
            }
        }
    }
}
