/*
 * Wraps a list of arbitrary items as an UpdateCommand.
 */
package app.update

data class UpdateItems(val items: List<Any>) : UpdateCommand
