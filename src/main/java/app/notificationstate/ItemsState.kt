package app.notificationstate

import app.model.PushPermission

/** The push preferences screen's list. */
sealed interface ItemsState {
    object Initial : ItemsState
}

/** The profile's push permissions; [systemPushDisabled] when the system blocks the app's notifications. */
data class ItemsLoaded(val items: List<PushPermission>, val systemPushDisabled: Boolean) : ItemsState
