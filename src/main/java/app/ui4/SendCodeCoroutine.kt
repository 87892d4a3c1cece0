package app.ui4

suspend fun VerificationFragment.sendCodeCoroutine(
        code: String
) {
    // Calls sendSmsCode directly instead of emitting DoneClicked.
    val model: SmsVerificationViewModel = viewModel.value
    model.sendSmsCode(code)
}
