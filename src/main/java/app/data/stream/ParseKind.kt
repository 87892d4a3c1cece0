package app.data.stream

import app.model.ReleaseType

/** The stream's kind by its REST name ("preview", "none"); an unknown or missing one is NONE. */
fun String?.parseKind(): ReleaseType =
    ReleaseType.values().firstOrNull { it.name.equals(this, ignoreCase = true) } ?: ReleaseType.NONE
