/*
 * Packs many small callbacks into one function object: kind picks a branch, and receiver and
 * argument are cast to whatever that branch needs, so a wrong pairing fails with
 * ClassCastException. Most kinds give a ViewModelProvider.Factory taken from a lazily resolved
 * owner, falling back to a fragment's own default factory. Others send card, payment-config,
 * channel or validation results and failures to a dispatcher, error handler or callback, update
 * drag state, cancel work by id, or feed set elements to a sink. Kind 0 undoes the listener
 * registration in ObserveContinuation, and both sides use the tracker's lock and listener set.
 */
package app.tracking

import M2.s_2
import android.net.Uri
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import app.actor2.ActorFragment
import app.actors.feed.FeedFragment
import app.collection.ArraySetLike
import app.core3.WorkSpecDaoHolder
import app.coroutines.Coroutines
import app.coroutines.scope.LaunchScope
import app.dispatch.DispatchTarget
import app.downloadsettings.DownloadSettingsFragment
import app.episodes.DownloadScreen
import app.errors.ExceptionFactory
import app.feed.FeedScreenFragment
import app.filters.fragment.FiltersFragment
import app.lambda.PaymentCallbacks
import app.lambda.SwitchLambda
import app.newrec.NewBrineVikFragment
import app.packages.PackageFragment
import app.payment.config.ConfigErrorHandler
import app.cardbinding.ActionDispatchAdapter
import app.payment.dispatch.CardErrorHandler
import app.payment.errors.ValidationError
import app.payment.model.CardBrand
import app.payment.model.CardInfo
import app.payment.model.CardResponseMapping
import app.payment.model.ChannelViewModel
import app.payment.model.PaymentToken
import app.payment.model.ValidationProblem
import app.payment3.PaymentMiddleware
import app.player2.PlayerFragment
import app.player3.PlayerFragment as Player3Fragment
import app.promise.PendingHandle
import app.store.Dispatcher2
import app.ui.compose.ComposeNestedFragment
import app.ui.drag.ValueState
import app.ui.effect.Enabled
import app.ui.effect.Load
import app.ui.effect.PaymentEffect
import app.ui.effect.PaymentSubmit
import app.ui.effect.Play
import app.ui.effect.Query
import app.ui.effect.Submit
import app.ui.helpers.AppUtils
import ui.mainpage.MainPageFragment
import app.ui.recommendations.RecommendationsFragment
import material.ColumnLazyState
import app.ui.sheet.ExpandSheet
import app.ui.sheet.ProfileRepository
import app.ui.state.FloatComposeState
import app.ui.state.ObjectSink
import app.util.enums.ErrorCodeMapper
import app.verification.VerificationFragment
import app.work.WorkCleanup
import app.xplat.HandleErrors
import app.xplat.mapping.XplatMappers
import app.xplat.model.CardResponse
import app.xplat.model.PaymentConfigRequest
import app.xplat.model.RemoteControlButtonsBinding
import app.xplat.model.ValidationResponse
import app.xplat.model.XplatConfig
import app.xplat.model.XplatProduct
import java.util.UUID

/**
 * One instance stands for one callback: kind fixes the branch, and receiver and argument carry its
 * inputs, typed Any? so that every branch fits the same fields.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : () -> Any? {

    /**
     * Factory kinds return a ViewModelProvider.Factory, kind 2 returns true, and the rest return
     * Unit; any kind not listed, including negatives, falls to the RecommendationsFragment
     * factory.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> (receiver as ActorsRepository).tracker
            .apply {
                val listener = argument as AutoScrollController
                synchronized(lock) {
                    // stopTracking runs only when this call removed the listener and that left the
                    // set empty, so removing an unknown or already removed listener never stops
                    // tracking.
                    if (listeners.remove(listener) && listeners.isEmpty()) {
                        stopTracking()
                    }
                }
            }
            .let { Unit }
        1 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as DownloadScreen).defaultViewModelProviderFactory
        }
        // confirmValueChange is asked about PartiallyExpanded, and the ExpandSheet coroutine is
        // launched only if it returns true; the branch returns true either way.
        2 -> (receiver as ColumnLazyState)
            .let { state ->
                if ((state.draggableState.confirmValueChange as Function1<Any?, Any?>)
                        .invoke(ProfileRepository.PartiallyExpanded) as Boolean
                ) {
                    Coroutines.launch(argument as LaunchScope, null, null, ExpandSheet(state, null), 3)
                }
                true
            }
        3 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as ActorFragment).defaultViewModelProviderFactory
        }
        4 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as PlayerFragment).defaultViewModelProviderFactory
        }
        5 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as FeedFragment).defaultViewModelProviderFactory
        }
        6 -> (receiver as WorkSpecDaoHolder)
            .let { holder ->
                val dragScope = holder.dragScope as ValueState
                // When the anchors give NaN for this value, offset and velocity stay as they are
                // and the pending target is kept, but the current value is still set below.
                val position = holder.anchors().positionOf(argument)
                if (!position.isNaN()) {
                    dragScope.state.apply {
                        (offsetState as FloatComposeState).update(position)
                        (velocityState as FloatComposeState).update(0.0f)
                    }
                    holder.setPendingTarget(null)
                }
                holder.setCurrentValue(argument)
                Unit
            }
        7 -> (receiver as s_2)
            .let { workManagerImpl ->
                val workDatabase = workManagerImpl.h
                (argument as UUID).let { id ->
                    workDatabase.c()
                    // k() sits in finally, so it runs whether cancelById or o() throws; o() is
                    // reached only after a successful cancel, and reschedule runs only if the try
                    // block completes.
                    try {
                        AppUtils.cancelById(workManagerImpl, id.toString())
                        workDatabase.o()
                    } finally {
                        workDatabase.k()
                    }
                    WorkCleanup.reschedule(
                        workManagerImpl.g,
                        workManagerImpl.h,
                        workManagerImpl.j
                    )
                }
                Unit
            }
        8 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as FeedScreenFragment).defaultViewModelProviderFactory
        }
        9 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as app.download.episodes.EpisodeFragment).defaultViewModelProviderFactory
        }
        10 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as app.playback2.EpisodeFragment).defaultViewModelProviderFactory
        }
        11 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as ComposeNestedFragment).defaultViewModelProviderFactory
        }
        12 -> (receiver as ArraySetLike).let { set ->
            val elements = set.elements
            val metadata = set.metadata
            // The last metadata word is never scanned: with size 3, words 0 and 1 are read, and
            // with size 1 lastIndex is -1 and nothing is visited.
            val lastIndex = metadata.size - 2
            // Walks the metadata words; a byte below 0x80 marks an occupied slot.
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var word = metadata[index]
                    // A word failing this mask test is skipped whole, with none of its slots read;
                    // only words that pass are walked slot by slot.
                    if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                        // For index below lastIndex the difference is negative, its inverse is
                        // non-negative and the shift gives 0, so count is 8; at index ==
                        // lastIndex, 0.inv() is -1, the shift gives 1, and count is 7.
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (slot in 0 until count) {
                            if ((word and 0xffL) < 128L) {
                                (argument as ObjectSink).consume(elements[(index shl 3) + slot])
                            }
                            word = word shr 8
                        }
                        // Only the word at lastIndex gives a count below 8, so the loop ends after
                        // that partial word.
                        if (count != 8) {
                            break
                        }
                    }
                    // This second exit covers a last word that the mask test skipped.
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            Unit
        }
        13 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as NewBrineVikFragment).defaultViewModelProviderFactory
        }
        14 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as PackageFragment).defaultViewModelProviderFactory
        }
        15 -> (argument as CardResponse).let {
            val token = PaymentToken(it.tokenValue)
            // The status ordinal indexes CardResponseMapping.kinds; only a mapped kind of 1 goes
            // on to build a card, and every other kind throws ExceptionFactory(false).
            when (CardResponseMapping.kinds[ErrorCodeMapper.ordinal(it.status)]) {
                1 -> {
                    val system = it.system
                    // A null system gives a null brand; ordinals 0 to 9 map in order, so ordinal 4
                    // becomes Visa, and any larger ordinal throws.
                    val brand = if (system != null) {
                        when (system.ordinal) {
                            0 -> CardBrand.AmEx
                            1 -> CardBrand.Discover
                            2 -> CardBrand.JCB
                            3 -> CardBrand.MasterCard
                            4 -> CardBrand.Visa
                            5 -> CardBrand.MIR
                            6 -> CardBrand.UnionPay
                            7 -> CardBrand.UzCard
                            8 -> CardBrand.Maestro
                            9 -> CardBrand.VisaElectron
                            else -> throw ExceptionFactory(false)
                        }
                    } else {
                        null
                    }
                    // The card is built with the token, the fixed 1, the label and the brand, then
                    // sent to the store as Submit.
                    CardInfo(token, 1, it.cardLabel, brand).let { submitCard ->
                        (receiver as DispatchTarget).apply {
                            (store as ActionDispatchAdapter).dispatch(Submit(submitCard))
                            Result.success(submitCard).exceptionOrNull()?.let { error ->
                                (onError as CardErrorHandler).invoke(error)
                            }
                        }
                    }
                    Unit
                }
                else -> throw ExceptionFactory(false)
            }
        }
        // Kinds 16 and 22 turn the pending handle into a throwable and pass it to onError, cast to
        // CardErrorHandler here and to ConfigErrorHandler in kind 22.
        16 -> Result.failure<Unit>(
            HandleErrors.toThrowable(argument as PendingHandle)
        ).let { failure ->
            (receiver as DispatchTarget).apply {
                failure.exceptionOrNull()?.let { error ->
                    (onError as CardErrorHandler).invoke(error)
                }
            }
            Unit
        }
        // Every entry goes through toItem in order, and the list is sent as a success even when
        // there are no entries.
        17 -> ArrayList<Any?>().let { list ->
            for (entry in (argument as RemoteControlButtonsBinding).entries as Iterable<XplatConfig>) {
                list.add(XplatMappers.toItem(entry))
            }
            (receiver as Function1<Any?, Any?>).invoke(Result.success(list))
            Unit
        }
        // Kinds 18 and 20 deliver the handle's throwable as a failed Result, to a plain function
        // here and to a SwitchLambda in kind 20.
        18 -> Result.failure<Any?>(
            HandleErrors.toThrowable(argument as PendingHandle)
        ).let { failure ->
            (receiver as Function1<Any?, Any?>).invoke(failure)
            Unit
        }
        19 -> (argument as XplatProduct)
            .let {
                ChannelViewModel(
                    it.id,
                    it.shortDescription,
                    it.previewUrl?.let(Uri::parse),
                    it.clickUrl?.let(Uri::parse)
                ).let { channelViewModel ->
                    (receiver as SwitchLambda).invoke(Result.success(channelViewModel))
                }
                Unit
            }
        20 -> Result.failure<Any?>(
            HandleErrors.toThrowable(argument as PendingHandle)
        ).let { failure ->
            (receiver as SwitchLambda).invoke(failure)
            Unit
        }
        21 -> (argument as PaymentConfigRequest)
            .let {
                XplatMappers.toPaymentConfig(it.config).let { config ->
                    (receiver as DispatchTarget).apply {
                        val dispatcher: Dispatcher2 = store as ActionDispatchAdapter
                        // PaymentSubmit goes out before Query, so the query for config.uniKey is
                        // dispatched after the config submit.
                        dispatcher.dispatch(PaymentSubmit(config))
                        dispatcher.dispatch(Query(config.uniKey))
                        Result.success(config).exceptionOrNull()?.let { error ->
                            (onError as ConfigErrorHandler).invoke(error)
                        }
                    }
                }
                Unit
            }
        22 -> Result.failure<Unit>(
            HandleErrors.toThrowable(argument as PendingHandle)
        ).let { failure ->
            (receiver as DispatchTarget).apply {
                failure.exceptionOrNull()?.let { error ->
                    (onError as ConfigErrorHandler).invoke(error)
                }
            }
            Unit
        }
        23 -> (receiver as PendingHandle).let { handle ->
            val isError = HandleErrors.isError(handle)
            val callbacks = argument as PaymentCallbacks
            val dispatcher = callbacks.dispatcher as ActionDispatchAdapter
            val middleware = callbacks.middleware as PaymentMiddleware
            val effect = callbacks.effect as PaymentEffect
            if (!isError) {
                // A handle that is not a ValidationResponse, or one whose code is 0, leaves the
                // problem as UnknownValidationProblem.
                val response = handle as? ValidationResponse
                var validationProblem = ValidationProblem.UnknownValidationProblem
                if (response != null) {
                    val code = response.code
                    if (code != 0) {
                        // Ordinals 2, 3, 4 and 10 leave the problem unknown, and any ordinal above
                        // 12 throws ExceptionFactory(false).
                        when (ErrorCodeMapper.ordinal(code)) {
                            0 -> validationProblem = ValidationProblem.AmountLimitExceeded
                            1 -> validationProblem = ValidationProblem.AmountMismatch
                            2, 3, 4, 10 -> {}
                            5 -> validationProblem = ValidationProblem.UnknownGateway
                            6 -> validationProblem = ValidationProblem.InsecureMerchantOrigin
                            7 -> validationProblem = ValidationProblem.InvalidAmount
                            8 -> validationProblem = ValidationProblem.InvalidCountry
                            9 -> validationProblem = ValidationProblem.InvalidCurrency
                            11 -> validationProblem = ValidationProblem.UnknownMerchant
                            12 -> validationProblem = ValidationProblem.UnknownMerchantOrigin
                            else -> throw ExceptionFactory(false)
                        }
                    }
                }
                // The effect must be a Play, or this cast throws before any dispatch.
                val play = effect as Play
                if (validationProblem == ValidationProblem.OK) {
                    // For OK, Load with the Play payload goes out before Enabled(false); any other
                    // problem is reported as a ValidationError.
                    dispatcher.dispatch(Load(play.payload))
                    dispatcher.dispatch(Enabled(false))
                } else {
                    PaymentMiddleware.reportError(ValidationError(validationProblem), dispatcher)
                }
                Result.success(validationProblem).exceptionOrNull()?.let { error ->
                    PaymentMiddleware.reportError(error, dispatcher)
                }
            } else {
                // On an error handle the throwable from HandleErrors is reported through the
                // dispatcher, and neither Load nor Enabled is sent.
                val failure = Result.failure<ValidationProblem>(HandleErrors.toThrowable(handle))
                val play = effect as Play
                failure.exceptionOrNull()?.let { error ->
                    PaymentMiddleware.reportError(error, dispatcher)
                }
            }
            Unit
        }
        24 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as VerificationFragment).defaultViewModelProviderFactory
        }
        25 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as DownloadSettingsFragment).defaultViewModelProviderFactory
        }
        26 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as MainPageFragment).defaultViewModelProviderFactory
        }
        27 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as Player3Fragment).defaultViewModelProviderFactory
        }
        28 -> (argument as Lazy<*>).viewModelFactory {
            (receiver as FiltersFragment).defaultViewModelProviderFactory
        }
        else -> (argument as Lazy<*>).viewModelFactory {
            (receiver as RecommendationsFragment).defaultViewModelProviderFactory
        }
    }

    /**
     * Builds a kind 18 callback that delivers a pending handle's failure to the given function.
     */
    constructor(
        function1: Function1<*, *>,
        pendingHandle: PendingHandle
    ) : this(18, function1, pendingHandle)

    /**
     * Builds a kind 17 callback that maps the binding's entries and delivers them to the given
     * function.
     */
    constructor(
        function1: Function1<*, *>,
        functionN: RemoteControlButtonsBinding
    ) : this(17, function1, functionN)

    /**
     * Reading value resolves the lazy owner; its default factory is used when it implements
     * HasDefaultViewModelProviderFactory, otherwise the fallback supplies the fragment's own
     * default factory.
     */
    private fun Lazy<*>.viewModelFactory(functionN: () -> ViewModelProvider.Factory): ViewModelProvider.Factory =
        value.let { viewModelStoreOwner ->
            (viewModelStoreOwner as? HasDefaultViewModelProviderFactory).run {
                (this?.defaultViewModelProviderFactory) ?: functionN()
            }
        }
}
