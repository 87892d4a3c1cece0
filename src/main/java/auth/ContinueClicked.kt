/*
 * Auth event with the entered phone and the provider switch state.
 */
package auth

data class ContinueClicked(val phone: String, val isProviderSwitchChecked: Boolean): app.verification.AuthEvent
