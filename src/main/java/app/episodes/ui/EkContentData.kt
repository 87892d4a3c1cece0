/*
 * Wraps one EkContentItem as an ActionTag; toString prints it as Data(...).
 */
package app.episodes.ui

public data class EkContentData(
  public val ekContentItem: EkContentItem,
) : ActionTag {
  public override fun toString(): String = "Data(ekContentItem=$ekContentItem)"
}
