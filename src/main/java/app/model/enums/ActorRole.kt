package app.model.enums

/**
 * Role type of a person in a title; names that match none become UNKNOWN.
 */
enum class ActorRole {
    ACTOR,
    UNKNOWN,
}
