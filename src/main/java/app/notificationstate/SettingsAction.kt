package app.notificationstate

/** What NotificationsViewModel tells the fragment to do (NotificationSettingsOpener). */
sealed interface SettingsAction {
    /** The system's notification settings of the app. */
    object OpenSettings : SettingsAction
}
