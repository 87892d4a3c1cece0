package model

/**
 * One receipt row: the date is already formatted and the price carries its currency sign.
 */
data class ReceiptItem(
    val id: String,
    val date: String,
    val description: String,
    val price: String,
    val url: String?,
)
