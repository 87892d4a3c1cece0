package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without calling this constructor, so a missing season_id, season_number,
 * is_selected or EP_id_select gives 0 or false despite non-null types.
 */
data class SeasonRest(

    /**
     * уникальный ид сезона на сервере
     */
    @SerializedName("season_id")
    var id: Int,
    /**
     * номер сезона
     */
    @SerializedName("season_number")
    var number: Int,
    /**
     * описание сезона
     */
    @SerializedName("season_description")
    var description: String?,
    /**
     * [true] - сезон выбран для отображения списка эпизодов, [false] - сезон не выбран
     */
    @SerializedName("is_selected")
    var isSelected: Boolean,
    /**
     * ид выбранного эпизода сезона
     */
    @SerializedName("EP_id_select")
    var selectedEpisodeId: Int,
    /**
     * список эпизодов текущего сезона
     */
    @SerializedName("episodes")
    var episodes: List<EpisodeRest>?

)
