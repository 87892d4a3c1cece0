package app.model

/**
 * The name some screens use for a free title's metadata.
 */
typealias EkMetadata2 = EkMetadataFree
