package model

/** A tap on a receipt row; the url may be missing. */
data class PurchaseRequest(val url: String?)
