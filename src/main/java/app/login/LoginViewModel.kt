/*
 * Runs a login flow. It reads the stored authorization data from authRepository, looks up
 * subscriber rows for the saved address, and sets one screen state at a time in uiState: loading,
 * address form, subscriber list, phone entry or login form. One-off navigation goes out through
 * actions. resume starts loadAbons, and the number of rows found picks the next state. Picking a
 * row leads to phone entry; confirmPhone then sends the phone, and authorize refreshes the
 * profile, clears the repository and emits AuthorizedAction.
 */
package app.login

import renlafen.AbonItem
import renlafen.AbonSelectionRequested
import renlafen.Address
import renlafen.AuthorizedAction
import renlafen.CitySelected
import renlafen.ContentState
import renlafen.FillPhone
import renlafen.ListState
import renlafen.LoadingState
import renlafen.LoginData
import renlafen.OpenNextStepScreen
import androidx.lifecycle.viewModelScope
import app.analytics.AuthScreenEvents
import app.analytics.PhoneLineParams
import app.analytics.core.EventLogger
import app.base.ScopedViewModel
import app.download4.DataRepository
import app.download4.SyncRepository
import app.form.validation.AddressValidation
import app.form.validation.ContactFormMessages
import app.form.validation.OwnerContactValidation
import app.model.Abon
import app.network.ApiException2
import app.player.util.AuthorizeRouter
import app.util3.o_2
import app.util3.u_2
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LoginViewModel(
    private val authRepository: SyncRepository,
    private val profileRepository: DataRepository,
    private val authorizeRouter: AuthorizeRouter
) : ScopedViewModel() {

    /**
     * Starts as LoadingState and is typed Any, so each screen state (Address, ListState,
     * FillPhone, LoginData) is assigned directly.
     */
    private val uiState = MutableStateFlow<Any>(LoadingState)
    val uiStateFlow = uiState

    /**
     * Collected from start through UiEventCollector, which receives this view model.
     */
    private val events = MutableSharedFlow<Any>()
    private val actions = MutableSharedFlow<Any>()
    val actionsFlow = actions

    /**
     * Starts true, and only awaitAbonSelection sets it to false.
     */
    private val progressVisible = MutableStateFlow(true)
    val progressVisibleFlow = progressVisible

    /**
     * Picks what showResult redraws: true gives the address form, false gives the login form.
     */
    private var isSingleMode = true
    /**
     * String resource shown by showErrorState, with -1 meaning no error; login sets it on failure
     * and the surname and second-name updates reset it.
     */
    private var errorRes = -1
    /**
     * Gets the current uiState value each time buildAbonItems or showError replaces it;
     * awaitAbonSelection hands this list to u_2.b0.
     */
    private val selectedAbons = mutableListOf<Any>()

    override fun start() {
        // Until start runs, nothing collects events; launchIn binds the collection to the
        // ScopedViewModel scope.
        events.onEach(UiEventCollector(this))
            .launchIn(scope)
    }

    override fun resume() {
        super.resume()
        // Every resume reruns the lookup, so the state is rebuilt from saved data when the screen
        // returns.
        viewModelScope.launch {
            loadAbons()
        }
    }

    suspend fun awaitAbonSelection() {
        // A non-null result is restored and cast to ContentState, and the cast throws for any
        // other type; otherwise the progress is hidden and a selection is requested.
        u_2.b0(selectedAbons)?.let {
            uiState.value = it as ContentState
        } ?: run {
            progressVisible.value = false
            actions.emit(AbonSelectionRequested)
        }
    }

    suspend fun loadAbons() {
        val authorizeData = authRepository.syncAll()
        val city = authorizeData.city
        val street = authorizeData.street
        EventLogger.log(
            ContactFormMessages,
            "Подтвердил введенный адрес",
            AddressValidation(city?.name, street?.name, authorizeData.house, authorizeData.flat)
        )
        // выбранная улица
        val streetId = street?.id ?: -1
        // выбранный город
        val cityId = city?.id ?: -1
        // The address is saved before the search, with -1 for a missing city or street id.
        authRepository.saveAddress(cityId, streetId, authorizeData.house, authorizeData.flat)
        val abons = authRepository.searchRows(cityId, streetId, authorizeData.house, authorizeData.flat)
        // Zero rows give the address form with a not-found error, one row is selected at once via
        // o_2.k0, and two or more rows are listed.
        when (abons.size) {
            0 -> emitAbonInfo(R.string.error_not_found_abons)
            1 -> selectAbon(o_2.k0(abons))
            else -> buildAbonItems()
        }
    }

    suspend fun confirmPhone(phone: String) {
        try {
            val authorizeData = authRepository.syncAll()
            val digits = authorizeData.abon?.phone.orEmpty().replace("\\D".toRegex(), "")
            // Only digits are kept and the entered part goes after the fourth: stored digits
            // "79121234" plus "55" give "7912551234". Fewer than four digits throws, and the catch
            // turns that into network_error.
            val formattedPhone = digits.substring(0, 4) + phone + digits.substring(4)
            val accountId = authorizeData.abon?.id ?: -1
            authRepository.sendPhone(formattedPhone, accountId)
            authorize()
        } catch (e: Throwable) {
            // Only ApiException2 with 503 or 504 gets its own message; every other failure shows
            // network_error on the phone screen.
            val errorRes = when {
                e is ApiException2 && e.code == 503 -> R.string.wrong_number
                e is ApiException2 && e.code == 504 -> R.string.exceeded_megals_users
                else -> R.string.network_error
            }
            showError(errorRes)
        }
    }

    suspend fun login() {
        try {
            val authorizeData = authRepository.syncAll()
            authRepository.authorize(authorizeData.login, authorizeData.password).let {
                actions.emit(OpenNextStepScreen(authorizeRouter, it))
            }
        } catch (e: Throwable) {
            // A 401 means bad credentials; any other HTTP code or exception becomes network_error,
            // and showResult redraws with it.
            errorRes = when (e) {
                is HttpException -> when (e.code()) {
                    401 -> R.string.invalid_login_or_password
                    else -> R.string.network_error
                }
                else -> R.string.network_error
            }
            showResult()
        }
    }

    suspend fun updateEmail(email: String) {
        // Each update reads the current data, replaces one field via copy, saves it and redraws;
        // here email is stored in flat.
        authRepository.saveItem(authRepository.syncAll().copy(flat = email))
        showResult()
    }

    suspend fun updateFirstName(firstName: String) {
        authRepository.saveItem(authRepository.syncAll().copy(house = firstName))
        showResult()
    }

    suspend fun updateSurname(surname: String) {
        authRepository.saveItem(authRepository.syncAll().copy(login = surname))
        // Cleared so the redraw shows no error.
        errorRes = -1
        showResult()
    }

    suspend fun updateSecondName(secondName: String) {
        authRepository.saveItem(authRepository.syncAll().copy(password = secondName))
        errorRes = -1
        showResult()
    }

    suspend fun showAccount() {
        // Emits only when a city is stored.
        authRepository.syncAll().city?.let { actions.emit(CitySelected(it.id)) }
    }

    suspend fun selectAbon(abon: Abon) {
        try {
            authRepository.saveItem(
                authRepository.syncAll().copy(abon = abon)
            )
            EventLogger.log(
                ContactFormMessages,
                "Выбрал договор",
                OwnerContactValidation(abon.name, abon.phone)
            )
            // -1 opens phone entry with no error; a failure above is only logged and leaves the
            // state unchanged.
            showError(-1)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "abonClickedFlow: error", e)
        }
    }

    suspend fun authorize() {
        val authorizeData = authRepository.syncAll()
        // The refreshed profile supplies the isZalviRex flag for the success event.
        val profile = profileRepository.refresh()
        EventLogger.log(
            AuthScreenEvents,
            "Авторизация_Выполнена_Успешно",
            PhoneLineParams(authorizeData.phone, profile.isZalviRex)
        )
        // Runs after logging, which uses authorizeData read before the clear.
        authRepository.clear()
        actions.emit(AuthorizedAction)
    }

    suspend fun buildAbonItems() {
        selectedAbons.add(uiState.value);
        val authorizeData = authRepository.syncAll()
        val cityId = authorizeData.city?.id ?: -1
        val streetId = authorizeData.street?.id ?: -1
        authRepository.saveAddress(cityId, streetId, authorizeData.house, authorizeData.flat)
        authRepository.searchRows(cityId, streetId, authorizeData.house, authorizeData.flat)
        val abons = authRepository.searchRows(cityId, streetId, authorizeData.house, authorizeData.flat)
        // A phone "7912XXX4567" becomes "+7912×××4567", and the spaces inserted at 2, 6 and 10
        // give "+7 912 ××× 4567".
        uiState.value = abons.map { abon ->
            AbonItem(
                StringBuilder().append("+").append(Regex("X").replace(abon.phone, "×"))
                    .insert(2, ' ').insert(6, ' ').insert(10, ' ').toString(),
                abon.name,
                abon
            )
        }.let { ListState(it) }
    }

    suspend fun emitAbonInfo(errorRes: Int) {
        authRepository.syncAll().run {
            uiState.value = Address(
                city = city,
                street = street,
                house = house,
                apartment = flat,
                errorRes = errorRes
            )
        }
    }

    suspend fun showError(errorRes: Int) {
        selectedAbons.add(uiState.value);
        // For "7912XXX4567" the prefix is "+7 912 " (first four characters) and phone is " 4567"
        // (from index 7 on).
        authRepository.syncAll().abon?.phone.let {
            uiState.value = FillPhone(
                prefix = StringBuilder().append(it, 0, 4).insert(0, "+").insert(2, " ").append(" ").toString(),
                phone = " ${it?.substring(7)}",
                errorRes = errorRes
            )
        }
    }

    suspend fun showErrorState() {
        authRepository.syncAll().run {
            // secondName is filled from the password field.
            uiState.value = LoginData(
                login = login,
                secondName = password,
                errorRes = errorRes
            )
        }
    }

    suspend fun showResult() {
        // Both branches redraw from stored data; only the address branch passes -1, while the
        // login form shows the current errorRes.
        when (isSingleMode) {
            true -> emitAbonInfo(-1)
            else -> showErrorState()
        }
    }

}
