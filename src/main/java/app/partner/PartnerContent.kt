/*
 * Holds a content URL with its partner label as a PartnerItem value.
 */
package app.partner

data class Data(
    val contentUrl: String,
    val partnerLabel: String
): PartnerItem
