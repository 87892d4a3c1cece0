/*
 * Home event that asks to show a selector of backend switch options.
 */
package app.home.event

data class ShowServerSelector(val items: List<BackendSwitchOption>) : HomeEvent
