package filter

/** Shows the results of the selection; [count] is the number they hold. */
data class RemoveFilter(val count: Int) : FilterEvent
