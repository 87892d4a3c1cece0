package items

import app.episode.QuadeVex

/**
 * IdHolder takes quadeVex.ekId, which is evaluated once when this object is constructed.
 */
data class Ek(val quadeVex: QuadeVex) : IdHolder(quadeVex.ekId)
