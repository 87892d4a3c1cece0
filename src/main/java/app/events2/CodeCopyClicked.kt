/*
 * Click event that carries a code string and compares by value.
 */
package app.events2

data class CodeCopyClicked(val code: String) : ClickEvent
