package app.ui.player

/**
 * Subclassing keeps Map<String, String> recorded in the generic superclass signature.
 */
class StringMapTypeToken : r7.a_2<Map<String, String>>()
