/*
 * Track values; trackHeight and bitrate default to -1, and isSelected is mutable.
 */
package app.track

data class Track(
  val id: String,
  val title: String,
  val trackHeight: Int = -1,
  val bitrate: Int = -1,
  var isSelected: Boolean = false
)
