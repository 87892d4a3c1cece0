package model

/** Open the receipt at this url. */
data class OpenReceiptRequest(val url: String)
