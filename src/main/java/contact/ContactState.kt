package contact

/** What the account screen shows: [ContactData], or nothing yet ([ContactIdle]) / a spinner ([ContactLoading]). */
sealed interface ContactState

object ContactIdle : ContactState

object ContactLoading : ContactState

/** The account screen's events. */
sealed interface ContactEvent {
    object DeleteProfileDialogClicked : ContactEvent
}

/** The action that closes the account screen (after the profile is deleted). */
object ContactDismiss
