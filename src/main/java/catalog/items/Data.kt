/*
 * Wraps an untyped list of items; unlike its neighbours it extends nothing.
 */
package catalog.items

data class Data(val items: List<Any>)
