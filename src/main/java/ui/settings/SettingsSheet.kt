/*
 * Builds the settings rows on each composition that is not skipped, then passes them to
 * ItemListSection.render. For each of the three track kinds present on trackState, a row gets a
 * label, the title of the first selected track as its suffix, and a remembered ClickHandler around
 * the matching callback. The handler for the whole list is a remembered ClickAction of kind 1
 * around onMoreClick. Each step that stores a value runs inside its own replace group, and the
 * composer's remembered slots depend on that nesting.
 */
package ui.settings

import E.c_2
import E.y_2
import androidx.compose.runtime.Composer
import app.download.DialogItem
import app.download.ItemListSection
import app.ui.ClickHandler
import info.zalvirex.btv.R
import player2.MediaPlayer

/**
 * Content of the player settings bottom sheet: one entry each for quality, language
 * and subtitles, shown only when [trackState] offers them.
 */
class SettingsSheet(
    val trackState: MediaPlayer,
    val onQualityClick: () -> Unit,
    val onLanguageClick: () -> Unit,
    val onSubtitlesClick: () -> Unit,
    val onMoreClick: () -> Unit,
) : (y_2, Composer, Int) -> Unit {
    override fun invoke(scope: y_2, composer: Composer, changed: Int) {
        // The body runs unless the low bit of changed is clear, bit 0x10 is set and the composer
        // is skipping. For example, changed = 0x10 on a skipping composer jumps to skipToGroupEnd,
        // while changed = 0x11 always rebuilds.
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            // Rows are appended in the fixed order quality, language, subtitles. If no track kind
            // is present, the list stays empty and render still runs with it.
            val items = ArrayList<DialogItem>()

            // Wrapping the optional row in a replace group keeps the remembered slots of later
            // rows in place whether or not video tracks are present.
            composer.startReplaceGroup(-1346484156)
            if (trackState.hasVideoTracks()) {
                val qualityLabel = U2.f_2.C(R.string.quality, composer)
                // The suffix is the title of the first selected video quality. A null track cache,
                // a null list, no selected entry or a null title all give an empty string.
                val qualityValue =
                    trackState.getTrackCache()?.getVideoQualities()?.firstOrNull { it.isSelected }?.title ?: ""
                composer.startReplaceGroup(-1346473113)
                val onItemClick = composer.changed(onQualityClick)
                var rememberedOnItemClick = composer.rememberedValue()
                // The handler is rebuilt only when f reports true for onQualityClick or K()
                // returns androidx.compose.runtime.Composer.Empty; otherwise the stored one is reused.
                if (onItemClick || rememberedOnItemClick == androidx.compose.runtime.Composer.Empty) {
                    rememberedOnItemClick = ClickHandler(19, onQualityClick)
                    composer.updateRememberedValue(rememberedOnItemClick)
                }
                val onClick = rememberedOnItemClick as (() -> Unit)
                composer.endReplaceGroup()
                items.add(
                    DialogItem(
                        text = qualityLabel,
                        suffix = qualityValue,
                        iconRes = R.drawable.ic_settings,
                        onItemClick = onClick
                    )
                )
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1346470619)
            // Same steps as the quality row, with its own group keys so the language handler never
            // reads the quality row's remembered slot.
            if (trackState.hasAudioTracks()) {
                val languageLabel = U2.f_2.C(R.string.language, composer)
                val languageValue =
                    trackState.getTrackCache()?.getAudioTracks()?.firstOrNull { it.isSelected }?.title ?: ""
                composer.startReplaceGroup(-1346459545)
                val onItemClick = composer.changed(onLanguageClick)
                var rememberedOnItemClick = composer.rememberedValue()
                if (onItemClick || rememberedOnItemClick == androidx.compose.runtime.Composer.Empty) {
                    rememberedOnItemClick = ClickHandler(20, onLanguageClick)
                    composer.updateRememberedValue(rememberedOnItemClick)
                }
                val onClick = rememberedOnItemClick as (() -> Unit)
                composer.endReplaceGroup()
                items.add(
                    DialogItem(
                        text = languageLabel,
                        suffix = languageValue,
                        iconRes = R.drawable.ic_language,
                        onItemClick = onClick
                    )
                )
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1346457054)
            if (trackState.hasSubtitleTracks()) {
                val subtitlesLabel = U2.f_2.C(R.string.subtitles, composer)
                val subtitleValue =
                    trackState.getTrackCache()?.getSubtitleTracks()?.firstOrNull { it.isSelected }?.title ?: ""
                composer.startReplaceGroup(-1346445949)
                val onItemClick = composer.changed(onSubtitlesClick)
                var rememberedOnItemClick = composer.rememberedValue()
                if (onItemClick || rememberedOnItemClick == androidx.compose.runtime.Composer.Empty) {
                    rememberedOnItemClick = ClickHandler(21, onSubtitlesClick)
                    composer.updateRememberedValue(rememberedOnItemClick)
                }
                val onClick = rememberedOnItemClick as (() -> Unit)
                composer.endReplaceGroup()
                items.add(
                    DialogItem(
                        text = subtitlesLabel,
                        suffix = subtitleValue,
                        iconRes = R.drawable.ic_subtitles,
                        onItemClick = onClick
                    )
                )
            }
            composer.endReplaceGroup()

            val fillMax = c_2.g(androidx.compose.ui.Modifier)
            composer.startReplaceGroup(-1346439543)
            var changedInstance = composer.changed(onMoreClick)
            var rememberedValue = composer.rememberedValue()
            if (changedInstance || rememberedValue == androidx.compose.runtime.Composer.Empty) {
                // In the shown ClickAction, kind 1 given a DialogItem runs that item's
                // onItemClick, if set, and then onMoreClick. Any other argument throws
                // ClassCastException before either runs.
                rememberedValue = ClickAction(1, onMoreClick)
                composer.updateRememberedValue(rememberedValue)
            }
            // Function type arguments are erased, so this cast only checks that the value is a
            // one-argument function. The DialogItem check happens inside ClickAction.
            val onItemClick = rememberedValue as ((DialogItem) -> Unit)
            composer.endReplaceGroup()
            ItemListSection.render(fillMax, items, onItemClick, composer, 0, 0)
        } else {
            // Skipping keeps the rows and remembered handlers from the last run that did not skip.
            composer.skipToGroupEnd()
        }
    }
}
