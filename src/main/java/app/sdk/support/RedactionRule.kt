/*
 * Pairs a match pattern with the function that produces its replacement text.
 */
package app.sdk.support

internal class RedactionRule(
    val pattern: Regex,
    val replacer: (MatchResult) -> Any
)
