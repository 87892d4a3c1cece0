/*
 * Builds display lists of the audio, subtitle and video tracks that the ExoPlayer in payload
 * currently exposes, and turns a chosen audio entry into a track selection override. Each list
 * method walks player.currentTracks.groups and filters by the ExoPlayer track type constant (1
 * audio, 2 video, 3 text). It then labels each format, sorts the list, and marks the entry whose
 * id matches the override already held in trackSelectionParameters. Audio and subtitle entries
 * carry the group id, video entries carry groupId_index, and "NOT_SELECTED" stands for no
 * override. The context and payload fields must hold a Context and an ExoPlayer before any method
 * runs, since the methods cast them without a null check.
 */
package app.trackcache

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

import info.zalvirex.btv.R

import app.track.Track

import session.w_2

import java.util.Locale

/**
 * The player's track lists (quality, language, subtitles) and the choice among them, kept per
 * opened media item.
 */
class TrackCache() {
    @JvmField
    var context: Any? = null

    @JvmField
    var payload: Any? = null

    @JvmField
    var vigoSession: w_2? = null

    @JvmField
    var contentId: String? = null

    /** Set once the default audio track has been chosen for this item. */
    @JvmField
    var initialized = false

    /**
     * Reads payload through a cast, so it throws if payload is null or not an ExoPlayer; the
     * methods below repeat the cast rather than using this property.
     */
    val player: ExoPlayer
        get() = payload as ExoPlayer

    /**
     * Fills the fields that the no-argument constructor leaves null, which is what makes the list
     * and selection methods usable.
     */
    constructor(context: Context, player: ExoPlayer, vigoSession: w_2?) : this() {
        this.context = context
        payload = player
        this.vigoSession = vigoSession
    }

    fun getAudioTracks(): ArrayList<Track> {
        // Audio overrides are matched by group id, so every format in an overridden group is
        // marked, not just one track.
        val selectedId = getSelectedId(1)
        val list = ArrayList<Track>()
        for (group in (payload as ExoPlayer).currentTracks.groups) {
            val trackGroup = group.mediaTrackGroup
            if (trackGroup.type == 1) {
                for (track in 0 until trackGroup.length) {
                    // Every track in the group gets the group's id, so two formats of one group
                    // produce entries with equal ids.
                    val id = trackGroup.id
                    val item = trackGroup.getFormat(track).let { format ->
                        val appContext = context as Context
                        val label = format.id?.lowercase(Locale.ROOT) ?: ""
                        val lang = format.language?.lowercase(Locale.ROOT) ?: ""
                        // Locale returns the code itself when it knows no display name, so the
                        // check below and the name choice compare against lang; an empty lang
                        // gives an empty name equal to lang.
                        var localeLang = Locale(lang).getDisplayLanguage(Locale.getDefault())
                        // Unrecognised codes ending in 'Q' are retried without those characters.
                        if (localeLang.contains(lang) && lang.endsWith("q")) {
                            // trimEnd removes every trailing 'q', so "abqq" becomes "ab".
                            localeLang = Locale(lang.trimEnd('q')).getDisplayLanguage(Locale.getDefault())
                        }
                        // A display name that differs from the code is used, capitalised;
                        // otherwise the format id prefix picks a string resource, and anything
                        // else becomes "Unknown".
                        val name = if (localeLang != lang) {
                            localeLang.replaceFirstChar { it.uppercase() }
                        } else when {
                            label.startsWith("ru") -> appContext.getString(R.string.russian)
                            label.startsWith("en") -> appContext.getString(R.string.english)
                            label.startsWith("fr") -> appContext.getString(R.string.french)
                            else -> "Unknown"
                        }
                        Track(id, name, 0, format.bitrate)
                    }
                    if (item != null) {
                        list.add(item)
                    }
                }
            }
        }
        // Sorted by name and then by ascending bitrate before the selected mark is set, so the
        // mark follows the entry, not its position.
        list.sortWith(compareBy<Track>({ it.title }, { it.bitrate }))
        for (track in list) {
            if (track.id == selectedId) {
                track.isSelected = true
            }
        }
        return list
    }

    fun getSubtitleTracks(): ArrayList<Track> {
        val selectedSubtitle = getSelectedId(3)
        val list = ArrayList<Track>()
        val appContext = context as Context
        for (group in (payload as ExoPlayer).currentTracks.groups) {
            val trackGroup = group.mediaTrackGroup
            if (trackGroup.type == 3) {
                for (track in 0 until trackGroup.length) {
                    val id = trackGroup.id
                    val item = trackGroup.getFormat(track).let { format ->
                        val label = format.id?.lowercase(Locale.ROOT) ?: ""
                        val lang = format.language?.lowercase(Locale.ROOT) ?: ""
                        val name = when {
                            // The id "sub-0k" is checked first and named Russian, and the fallback
                            // also names unmatched tracks Russian, so only en and fr prefixes
                            // produce other names.
                            label == "sub-0k" -> appContext.getString(R.string.russian)
                            label.startsWith("ru") || lang.startsWith("ru") -> appContext.getString(R.string.russian)
                            label.startsWith("en") || lang.startsWith("en") -> appContext.getString(R.string.english)
                            label.startsWith("fr") || lang.startsWith("fr") -> appContext.getString(R.string.french)
                            else -> appContext.getString(R.string.russian)
                        }
                        Track(id, name, 0, format.bitrate)
                    }
                    if (item != null) {
                        list.add(item)
                    }
                }
            }
        }
        list.sortWith(compareBy<Track>({ it.title }, { it.bitrate }))
        // The off entry is inserted after sorting so that it stays first; with no text override
        // getSelectedId returns "NOT_SELECTED", which marks this entry.
        list.add(0, Track("NOT_SELECTED", appContext.getString(R.string.subtitle_off)))
        for (track in list) {
            if (track.id == selectedSubtitle) {
                track.isSelected = true
            }
        }
        return list
    }

    fun getVideoQualities(): ArrayList<Track> {
        // Get selected quality
        val player = payload as ExoPlayer
        // Get override
        var fixedOverride = "NOT_SELECTED"
        // Only an override holding exactly one video track counts as a fixed quality; if several
        // qualify, the last one iterated wins, and otherwise Auto is marked.
        for ((group, override) in player.trackSelectionParameters.overrides) {
            if (group.type == 2 && override.trackIndices.size == 1) {
                fixedOverride = override.mediaTrackGroup.id + "_" + override.trackIndices.first()
            }
        }
        // Create quality list
        val list = ArrayList<Track>()
        for (group in player.currentTracks.groups) {
            val grp = group.mediaTrackGroup
            if (grp.type == 2) {
                for (i in 0 until grp.length) {
                    val id = grp.id + "_" + i
                    val format = grp.getFormat(i)
                    val quality = if (format != null) {
                        val bitrate = format.bitrate
                        val formatHeight = format.height
                        // When the format has no height (-1), a few exact bitrates map to a
                        // height, e.g. 900000 gives 320; any other bitrate gives -1 and the track
                        // is skipped.
                        val height = if (formatHeight != -1) formatHeight else when (bitrate) {
                            450000 -> 240
                            900000 -> 320
                            1350000 -> 360
                            1500000 -> 480
                            2000000 -> 720
                            5000000 -> 1080
                            else -> -1
                        }
                        if (height != -1) {
                            // The label follows the width when the height is known.
                            val realHeight = if (formatHeight != -1) {
                                // Common widths replace the height in the label, e.g. a width of
                                // 1280 gives "720p", while trackHeight keeps format.height; other
                                // widths use the height itself.
                                when (format.width) {
                                    480 -> 320
                                    640 -> 360
                                    854 -> 480
                                    1280 -> 720
                                    1920 -> 1080
                                    else -> formatHeight
                                }
                            } else {
                                when (bitrate) {
                                    450000 -> 240
                                    900000 -> 320
                                    1350000 -> 360
                                    1500000 -> 480
                                    2000000 -> 720
                                    5000000 -> 1080
                                    else -> -1
                                }
                            }
                            // The height argument drives sorting and de-duplication, while the
                            // title is only shown.
                            Track(id, "${realHeight}p", height, format.bitrate)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (quality != null) {
                        list.add(quality)
                    }
                }
            }
        }
        // Sort qualities
        list.sortWith(compareBy<Track>({ it.trackHeight }, { it.bitrate }))
        // Reverse to get descending order
        list.reverse()
        // Add auto option
        val qualityAuto = (context as Context).getString(R.string.auto)
        // Auto is inserted at the front after the descending order is built, e.g. heights 360,
        // 1080, 720 become Auto, 1080, 720, 360, with the higher bitrate first within one height.
        list.add(0, Track("NOT_SELECTED", qualityAuto))
        // Search selected option
        for (quality in list) {
            // Video ids have the form groupId_index, matching the string built from the override
            // above.
            if (quality.id == fixedOverride) {
                quality.isSelected = true
            }
        }
        // Keep the first option of each quality
        val seen = HashSet<Int>()
        val result = ArrayList<Track>()
        for (quality in list) {
            // HashSet.add returns false for a height already seen, so only the first entry of each
            // height is kept; after the reverse, that is the one with the highest bitrate, and
            // Auto, being first, is always kept.
            if (seen.add(quality.trackHeight)) {
                result.add(quality)
            }
        }
        return result
    }

    /**
     * Returns the first group of type i whose id equals s; passing "NOT_SELECTED" matches the
     * first group of that type whatever its id, and null means no group fits.
     */
    fun findGroup(i: Int, s: String?): TrackGroup? {
        val iterator = (payload as ExoPlayer).currentTracks.groups.listIterator(0)
        while (iterator.hasNext()) {
            val group = iterator.next()
            val trackGroup = group.mediaTrackGroup
            if (trackGroup.type == i && (s == trackGroup.id || s == "NOT_SELECTED")) {
                return group.mediaTrackGroup
            }
        }
        return null
    }

    /**
     * Scans audio groups in player order and returns the id of the first group where any format
     * has a language or format id starting with "ru", ignoring case; "NOT_SELECTED" means none was
     * found.
     */
    fun findRussianTrackId(): String {
        val iterator = (payload as ExoPlayer).currentTracks.groups.listIterator(0)
        while (iterator.hasNext()) {
            val group = iterator.next()
            val trackGroup = group.mediaTrackGroup
            if (trackGroup.type == 1) {
                var index = 0
                while (index < group.length) {
                    val format = trackGroup.getFormat(index)
                    val language = format.language
                    if (language != null && language.lowercase(Locale.ROOT).startsWith("ru")) {
                        return trackGroup.id
                    }
                    val id = format.id
                    if (id != null && id.lowercase(Locale.ROOT).startsWith("ru")) {
                        return trackGroup.id
                    }
                    index++
                }
            }
        }
        return "NOT_SELECTED"
    }

    /**
     * Returns the group id of the first override, in iteration order, whose group has the given
     * type, so callers compare it with group ids rather than per-track ids.
     */
    fun getSelectedId(type: Int): String {
        val overrides = (payload as ExoPlayer).trackSelectionParameters.overrides
        for ((group, override) in overrides) {
            if (group.type == type) {
                return override.mediaTrackGroup.id
            }
        }
        return "NOT_SELECTED"
    }

    /**
     * Only audio groups are searched, so an id of another type or an unknown id returns without
     * changing the player.
     */
    fun selectTrack(a_: Track) {
        val id = a_.id
        val group = findGroup(1, id) ?: return
        val fixedOverride = id == "NOT_SELECTED"
        val player = payload as ExoPlayer
        // Create override
        val params: TrackSelectionParameters.Builder
        if (fixedOverride) {
            // For the "NOT_SELECTED" entry, when no Russian audio exists, every audio override is
            // removed and the player chooses; otherwise the first audio group found by findGroup
            // is fixed to its first track.
            if (findRussianTrackId() == "NOT_SELECTED") {
                params = player.trackSelectionParameters.buildUpon()
                params.clearOverridesOfType(1)
            } else {
                params = player.trackSelectionParameters.buildUpon()
                params.setOverrideForType(TrackSelectionOverride(group, 0))
            }
        } else {
            params = player.trackSelectionParameters.buildUpon()
            // setOverrideForType replaces any existing override of the group's type, so at most
            // one audio override remains; the track index here is always 0.
            params.setOverrideForType(TrackSelectionOverride(group, 0))
        }
        // Set override
        player.trackSelectionParameters = params.build()
    }
}
