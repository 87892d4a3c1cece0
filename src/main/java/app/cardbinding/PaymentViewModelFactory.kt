/*
 * Builds PaymentViewModel instances for a ViewModelProvider from the six values it holds. Every
 * model it creates receives these same application, locale, parent view model, repository, SDK
 * client and metrica references, so models created by one factory share them.
 */
package app.cardbinding

import analytics.Metrica
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.Locale
import sdk.SdkClient
import userinfo.UserInfoRepository

class PaymentViewModelFactory(
    val application: Application?,

    val locale: Locale?,

    val parentViewModel: MainViewModel,

    val userInfoRepository: UserInfoRepository,

    val sdkClient: SdkClient?,

    val metrica: Metrica,

) : ViewModelProvider.Factory {

    /**
     * Only PaymentViewModel is handled; for any other class, the expression is null before the
     * unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (if (modelClass == PaymentViewModel::class.java) PaymentViewModel(
            /* application = */ this@PaymentViewModelFactory.application,
            /* locale = */ this@PaymentViewModelFactory.locale,
            /* parentViewModel = */ this@PaymentViewModelFactory.parentViewModel,
            /* userInfoRepository = */ userInfoRepository,
            /* sdkClient = */ this@PaymentViewModelFactory.sdkClient,
            /* metrica = */ this@PaymentViewModelFactory.metrica,
        ) else null) as T
}
