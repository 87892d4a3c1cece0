package util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

// Moved here unchanged from the companion of app.subscription.AppHelpers (a hub that R8 merged), for RealmTransactionBlock.
fun formatDate(date: String?): String {
    if (date == null) {
        return ""
    }
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(format.parse(date))
}
