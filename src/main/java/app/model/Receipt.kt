/*
 * One receipt, whose registration time and link may be missing.
 */
package app.model

import java.util.Date

data class Receipt(val id: String, val description: String, val registeredAt: Date?, val price: String, val url: String?)
