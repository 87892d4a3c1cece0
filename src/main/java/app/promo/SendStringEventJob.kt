package app.promo

import app.subscribe.ui.OpenMainScreen

class SendStringEventJob(private val viewModel: PromoViewModel, private val value: String) {
    suspend operator fun invoke() {
        // value goes unchanged into the okkoCode of OpenMainScreen.
        viewModel.actions.emit(OpenMainScreen(okkoCode = value))
    }

}
