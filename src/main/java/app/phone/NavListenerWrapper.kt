package app.phone

import android.telephony.PhoneNumberUtils

/** Writes phone numbers the way the user's [country] (an ISO code, e.g. "RU") writes them. */
class NavListenerWrapper(private val country: String) {
    /** [phone] as stored (digits with the country code, e.g. "79123456789"), grouped as dialled there, without the "+". */
    fun format(phone: String): String = (PhoneNumberUtils.formatNumber("+$phone", country) ?: phone).removePrefix("+")
}
