/*
 * Immutable actor entry with an id, image URL, name and a nullable role.
 */
package app.episodes.ui

public data class ActorItem(
  public val actorId: Int,
  public val imageUrl: String,
  public val name: String,
  public val role: String?,
)
