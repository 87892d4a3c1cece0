package ui.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.download.DialogItem
import app.download.ItemListSection
import info.zalvirex.btv.R
import player2.MediaPlayer

/*
 * Source form of the player's settings sheets: SettingsSheet.kt and TrackListSheet.kt (compiled-form Compose lambdas)
 * stay out of the build unchanged; these draw what they draw.
 */

/**
 * The player controls' settings button (shown while the player offers a choice of subtitles, language or quality,
 * as the controls show it) and the sheets it opens: the settings sheet, then one track kind's list.
 */
@Composable
fun PlayerSettings(trackState: MediaPlayer) {
    // Read so the button follows the player's states (its tracks are known once it has opened the stream).
    trackState.observeState().collectAsState().value
    var showSettings by remember { mutableStateOf(false) }
    // The track kind whose list is open (0 quality, 1 language, 2 subtitles), -1 for none.
    var trackKind by remember { mutableIntStateOf(-1) }
    if (trackState.hasSubtitleTracks() || trackState.hasAudioTracks() || trackState.hasVideoTracks()) {
        TextButton(onClick = { showSettings = true }) { Text(stringResource(R.string.quality_select), color = Color.White) }
    }
    if (showSettings) PlayerSettingsSheet(trackState, { showSettings = false }, { trackKind = 0 }, { trackKind = 1 }, { trackKind = 2 })
    if (trackKind >= 0) TrackListSheet(trackState, { trackKind = -1 }, trackKind)
}

/**
 * The settings sheet: one entry each for quality, language and subtitles with the selected choice, shown only when
 * [trackState] offers them. A click runs the entry's own handler and then [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSettingsSheet(
    trackState: MediaPlayer,
    onDismiss: () -> Unit,
    onQualityClick: () -> Unit,
    onLanguageClick: () -> Unit,
    onSubtitlesClick: () -> Unit,
) {
    val items = ArrayList<DialogItem>()
    if (trackState.hasVideoTracks()) {
        val value = trackState.getTrackCache()?.getVideoQualities()?.firstOrNull { it.isSelected }?.title ?: ""
        items.add(DialogItem(stringResource(R.string.quality), value, R.drawable.ic_settings, onItemClick = onQualityClick))
    }
    if (trackState.hasAudioTracks()) {
        val value = trackState.getTrackCache()?.getAudioTracks()?.firstOrNull { it.isSelected }?.title ?: ""
        items.add(DialogItem(stringResource(R.string.language), value, R.drawable.ic_language, onItemClick = onLanguageClick))
    }
    if (trackState.hasSubtitleTracks()) {
        val value = trackState.getTrackCache()?.getSubtitleTracks()?.firstOrNull { it.isSelected }?.title ?: ""
        items.add(DialogItem(stringResource(R.string.subtitles), value, R.drawable.ic_subtitles, onItemClick = onSubtitlesClick))
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        ItemListSection.ItemList(Modifier.fillMaxWidth(), items, ClickAction(1, onDismiss))
    }
}

/**
 * A track picker sheet: [kind] 0 lists the qualities, 1 the audio tracks, any other the subtitles of [trackState]. A
 * pick selects that track on the player and then closes the sheet ([onClose]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackListSheet(trackState: MediaPlayer, onClose: () -> Unit, kind: Int) {
    val tracks = when (kind) {
        0 -> trackState.getVideoTracks()
        1 -> trackState.getAudioTracks()
        else -> trackState.getSubtitleTracks()
    }
    val items = ArrayList<DialogItem>(tracks.size)
    for (track in tracks) {
        val select = when (kind) {
            0 -> { { trackState.selectVideoTrack(track) } }
            1 -> { { trackState.selectAudioTrack(track) } }
            else -> { { trackState.selectSubtitleTrack(track) } }
        }
        items.add(DialogItem(track.title, selected = track.isSelected, onItemClick = select))
    }
    ModalBottomSheet(onDismissRequest = onClose) {
        ItemListSection.ItemList(Modifier.fillMaxWidth(), items, ClickAction(when (kind) { 0 -> 0; 1 -> 2; else -> 3 }, onClose))
    }
}
