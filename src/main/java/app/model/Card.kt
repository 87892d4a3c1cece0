package app.model

/**
 * A saved payment card; Card2 is the same class (its toString still says "Card").
 */
typealias Card = Card2
