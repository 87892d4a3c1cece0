package app.notificationstate

import app.model.PushPermission

/** What the push preferences screen asks of NotificationsViewModel (EventHandler). */
sealed interface NotificationEvent

/** A push permission was switched on or off. */
data class PermissionChanged(val permission: PushPermission) : NotificationEvent

/** Notifications are off for the app: the user asks to turn them on. */
object RefreshRequest : NotificationEvent
