package app.userdelete

/** Where a requested account deletion stands. */
enum class DeleteUserStatus {
    /** The user signed in again, so the pending deletion is dropped. */
    USER_CANCELLED,
    /** The deletion is tried again from the first attempt. */
    USER_RETRY,
}
