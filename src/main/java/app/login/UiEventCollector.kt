/*
 * Dispatches each form event to the matching LoginViewModel call, suspending until that call
 * returns. Both mode events set isSingleMode before calling showResult, so the result reflects the
 * new mode. CityClicked is the only branch that emits an action, and the field events pass their
 * value straight to the update methods.
 */
package app.login

import renlafen.*

class UiEventCollector(
    private val vm: LoginViewModel
) {
    suspend operator fun invoke(event: FormEvent) {
        when (event) {
            SingleModeSelected -> {
                vm.isSingleMode = true
                vm.showResult()
            }
            MultiModeSelected -> {
                vm.isSingleMode = false
                vm.showResult()
            }
            CityClicked -> vm.mutableActions.emit(OpenCitySelection)
            AccountClicked -> vm.showAccount()
            is HouseChanged -> vm.updateFirstName(event.value)
            is FlatChanged -> vm.updateEmail(event.value)
            is LoginChanged -> vm.updateSurname(event.value)
            is PasswordChanged -> vm.updateSecondName(event.value)
            LoadAbonsRequested -> vm.loadAbons()
            LoginClicked -> vm.login()
            is AbonClicked -> vm.selectAbon(event.abon)
            // The entered value is not forwarded; only the error state is reset.
            is FillPhoneChanged -> vm.showError(-1)
            is ContinueFillPhoneClicked -> vm.confirmPhone(event.phone)
            AwaitAbonSelection -> vm.awaitAbonSelection()
        }
    }
}
