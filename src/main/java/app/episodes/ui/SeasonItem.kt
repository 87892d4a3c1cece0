package app.episodes.ui

import app.model.EkInfo
import app.model.Season

// ####################  Model  ####################
data class SeasonItem(
    val ekInfo: EkInfo,
    val season: Season,
    val isSelected: Boolean,
)
