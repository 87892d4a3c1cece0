package app.model.enums

/**
 * Role type of a person in a title; names that match none become UNKNOWN.
 */
enum class ActorRole {
    ACTOR,
    UNKNOWN,
    // The role types that the actor rows name (app.role.getRoleStringRes).
    Director,
    Cast,
    Producer,
    Writer,
    Operator,
    Composer,
    Artist,
    Editor,
}
