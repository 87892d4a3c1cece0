/*
 * Runs the unsubscribe flow. start() routes actions posted to eventChannel to handlers. Each
 * handler loads the package for packageId, logs an analytics event, and then either publishes a
 * screen state through uiEvents/uiState or a CloseScreen request through
 * actionChannel/closeEvents. packageId has to be set before resume() or any action runs, because
 * every handler loads by it. resume() resets the state to loading and rebuilds the initial texts.
 */
package app.compose2

import androidx.lifecycle.viewModelScope
import app.analytics.ScreenClosedCoroutine
import app.analytics.SendCancellation
import app.analytics.SendSubscriptionName
import app.analytics.SendSubscriptionTrial
import app.analytics.SubscriptionFieldsCoroutine
import app.analytics.SubscriptionParams
import app.base.ScopedViewModel
import app.bootstrap.BaseApplication
import app.download4.SessionStore
import app.analytics.core.EventLogger
import app.pricing.readStringSafely
import app.store.storeTypeFor
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import offers.Offers
import unsubscribe.CloseScreen
import unsubscribe.RadioType
import unsubscribe.UnsubscribeInterviewState
import unsubscribe.UnsubscribeRadioData
import unsubscribe.UnsubscribeLoading
import unsubscribe.UnsubscribeTrialFinalState

class UnsubscribeViewModel(val packageRepository: SessionStore) : ScopedViewModel() {
    override fun start() {
        // eventChannel has no replay, so actions emitted before start() begins collecting are
        // dropped.
        eventChannel
            .onEach { e ->
                when (e) {
                    UnsubscribeActions.NotClear -> showFeatureList()
                    // The questionnaire shortcut sends an empty reason and empty reason text.
                    UnsubscribeActions.UnsubscribeByQuestionnaire -> unsubscribeInterviewClicked("", "")
                    // The screen name only labels the analytics events in cancelClicked.
                    UnsubscribeActions.CancelClick -> cancelClicked(BaseApplication.TRIAL_SCREEN_NAME)
                    UnsubscribeActions.UnsubscribeCancel -> cancelClicked(
                        BaseApplication.globalContext.getString(R.string.unsubscribe_init_title)
                    )
                    is UnsubscribeActions.UpdateUi -> updateData()
                }
            }
            .launchIn(scope)
    }

    /**
     * Holds whichever screen state was last published: loading, init texts, questionnaire or trial
     * final dialog. Because it is a StateFlow, emitting a state equal to the current one does not
     * notify collectors.
     */
    val uiEvents = MutableStateFlow<Any>(UnsubscribeLoading) //Initial state
    val uiState: StateFlow<Any> = uiEvents
    val eventChannel = MutableSharedFlow<Any>()
    /**
     * Like eventChannel it has no replay or buffer, so a CloseScreen emitted while nothing
     * collects is lost.
     */
    val actionChannel = MutableSharedFlow<CloseScreen>()
    val closeEvents: SharedFlow<CloseScreen> = actionChannel
    private val emptyState = MutableStateFlow<Any?>(null)

    /**
     * Stays -1 until the owner assigns the package to unsubscribe from.
     */
    var packageId = -1

    override fun resume() {
        super.resume()
        viewModelScope.launch {
            // Shows loading while data reloads. If updateData fails, the screen stays in this
            // state.
            uiEvents.value = UnsubscribeLoading
            updateData()
        }
    }

    /**
     * Logs the close, with an extra event when the screen is the questionnaire, then asks to
     * close.
     */
    internal suspend fun cancelClicked(screen: String) {
        try {
            val info = packageRepository.loadPage(packageId)
            // если тапнул по "закрыть" на анкете, то отправляем это в аналитику
            if (screen == "анкета") {
                EventLogger.log(
                    SubscriptionParams,
                    "Анкета_Закрыть_Нажал",
                    SendSubscriptionName(info.goods, null)
                )
            }
            //посылаем аналитику при клике на кнопку в соответствии с экраном
            EventLogger.log(
                SubscriptionParams,
                "Подписка_Карта_Отменить_Закрыл",
                ScreenClosedCoroutine(screen, info.goods, null)
            )
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(tag, "cancelClicked: error", e)
        }
        // This runs outside the try, so the close request is sent even when loading or logging
        // fails. It uses code 0, unlike the -1 sent after a non-trial questionnaire cancel.
        actionChannel.emit(CloseScreen(0, null, null))
    }

    private suspend fun showFeatureList() {
        // TEXT options carry a ready reply to show. INPUT options carry a prompt for the user's
        // own text.
        val items = listOfNotNull<UnsubscribeRadioData>(
            UnsubscribeRadioData(
                "Мало пользуюсь сервисом",
                RadioType.TEXT,
                "Подпиской можно пользоваться на различных устройствах. В мобильных приложениях для IOS и Android удобно смотреть, находясь в пути. Приложения для Smart TV от Samsung и LG подойдут для семейного просмотра. Попробуем?"
            ),
            UnsubscribeRadioData(
                "Возникли технические неполадки",
                RadioType.INPUT,
                "Расскажите какие – мы исправим"
            ),
            UnsubscribeRadioData(
                "Не устраивает цена",
                RadioType.TEXT,
                "Одну подписку можно разделить на нескольких человек. Для этого им нужно использовать на своих устройствах одну и ту же учётную запись пользователя с оплаченной подпиской. Может поделимся ей с близкими людьми?"
            ),
            UnsubscribeRadioData("Другая причина", RadioType.INPUT, "Расскажи немного подробнее")
        )
        val info = packageRepository.loadPage(packageId)
        EventLogger.log(
            SubscriptionParams,
            "Анкета_Экран_Открыл",
            SendSubscriptionTrial(info.goods, null)
        )
        uiEvents.emit(UnsubscribeInterviewState(items))
    }

    /**
     * Logs the chosen reason. A regular subscription then closes at once; a trial gets a final
     * dialog quoting the price instead.
     */
    internal suspend fun unsubscribeInterviewClicked(reason: String, reasonText: String) {
        try {
            val info = packageRepository.loadPage(packageId)
            EventLogger.log(
                SubscriptionParams,
                "Анкета_Отменить_Нажал",
                SendCancellation(info.goods, reason, reasonText, null)
            )
            if (!info.goods.actions.contains("cancel_trial_package")) { //не триал
                actionChannel.emit(CloseScreen(-1, reason, reasonText))
            } else { //триал, показываем финальный диалог с ценой
                // The price comes first from the store-provided string for the offer's product. If
                // that is blank or fails, it is built from the offer's numeric price and currency.
                var price = ""
                try {
                    val context = BaseApplication.globalContext
                    // With no matching offer, an empty product id and storeTypeFor(null) are
                    // passed.
                    price = context.readStringSafely(
                        Offers.findOfferForType(info.goods)?.storeProductId ?: "",
                        storeTypeFor(Offers.findOfferForType(info.goods)?.storeName)
                    )
                } catch (e: Throwable) {
                    SentryLogcatAdapter.d(tag, "getPackagePrice: error", e)
                }
                if (price.isBlank()) {
                    val amount = Offers.findOfferForType(info.goods)?.price ?: 0.0F
                    // Whole amounts drop the fraction: 299.0 gives "299", 299.5 gives "299.5".
                    val priceValue: String =
                        if (amount % 1 == 0.0f) amount.toInt().toString() else amount.toString()
                    // The RUB code is swapped for the ruble sign, so 299.0 in RUB becomes "299₽".
                    val currency =
                        Offers.findOfferForType(info.goods)?.currency?.replace(
                            "RUB",
                            "\u20BD"
                        )
                    price = "$priceValue$currency"
                }
                val trialText =
                    BaseApplication.globalContext.getString(R.string.trial_final_unsubscribe_dialog_text, price)
                // The reason and reason text travel with the dialog state so the next step can use
                // them.
                uiEvents.emit(UnsubscribeTrialFinalState(trialText, reason, reasonText))
                // The package is loaded again just to attach it to the dialog-opened event.
                val finalInfo = packageRepository.loadPage(packageId)
                EventLogger.log(
                    SubscriptionParams,
                    "Триал_Отмена_Экран_Открыл",
                    SubscriptionFieldsCoroutine(finalInfo.goods, null)
                )
            }
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(tag, "unsubscribeInterviewClicked: error", e)
        }
    }
}
