/*
 * Event that carries one clicked FilterItem2 as a FilterEvent value.
 */
package filter

data class FilterClicked(val filterItem: FilterItem2) : FilterEvent
