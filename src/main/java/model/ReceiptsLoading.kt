package model

/** Before the first load publishes a result. */
object ReceiptsLoading : ReceiptsState
