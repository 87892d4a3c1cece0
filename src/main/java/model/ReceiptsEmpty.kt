package model

/** The profile has no receipts. */
object ReceiptsEmpty : ReceiptsState
