/*
 * Pairs a role type with the EkMetadata films listed under it.
 */
package app.model

data class Group(
    val roleType: String,
    val films: List<EkMetadata>)
