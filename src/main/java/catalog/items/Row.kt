/*
 * Catalog row made of an id and an untyped item list, without a title.
 */
package catalog.items

data class Row(val id: Int, val items: List<Any>) : CatalogRow()
