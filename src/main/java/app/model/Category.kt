package app.model

/**
 * Whether a package is offered on its own or as one of several.
 */
enum class Category {
    SINGLE,
    MULTIPLE,
}
