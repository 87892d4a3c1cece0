/*
 * Carries a profile identifier as one of the backend switch options.
 */
package app.home.event

data class ProfileIdClicked(val profileId: String) : BackendSwitchOption
