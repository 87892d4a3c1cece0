/*
 * Catalog row with id, title and untyped items, plus rules defaulting to empty.
 */
package catalog.items

data class RowWithTitle(val id: Int, val title: String, val items: List<Any>, val rules: List<Any> = emptyList()) : CatalogRow()
