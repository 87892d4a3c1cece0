/*
 * Bundles one item's info, selected episode and season, similar items and actors.
 */
package app.model

data class BravoRio(
    val id: Int,
    val ekInfo: EkInfo,
    val selectedEpisodeId: Int,
    val selectedSeasonId: Int,
    val similar: List<EkMetadata>,
    val actors: List<RoleActor>,
)
