/*
 * Carries dialog texts together with ekId, epId and position values.
 */
package app.model

data class WelcomeData(
    val title: String,
    val description: String,
    val okTitle: String,
    val cancelTitle: String,
    val ekId: Int,
    val epId: Int,
    val position: Int
)
