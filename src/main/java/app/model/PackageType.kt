package app.model

/**
 * What a package sells: titles (EK), TV channels (TV), or a single title (SINGLE).
 */
enum class PackageType {
    EK,
    TV,
    SINGLE,
}
