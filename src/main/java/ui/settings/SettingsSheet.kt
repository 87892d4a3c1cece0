package ui.settings

import E.c_2
import E.y_2
import W.p_2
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
) : (y_2, p_2, Int) -> Unit {
    override fun invoke(scope: y_2, composer: p_2, changed: Int) {
        if ((changed and 0x11) != 0x10 || !composer.B()) {
            // Entries are added in fixed order: quality, language, subtitles. Each check is
            // independent, and an empty list is still rendered.
            val items = ArrayList<DialogItem>()

            // This U/p(false) pair wraps the if, so it stays balanced whether or not the entry is
            // added.
            composer.U(-1346484156)
            if (trackState.isEnded()) {
                val qualityLabel = U2.f_2.C(R.string.quality, composer)
                val qualityValue =
                    trackState.getAnalytics()?.getVideoQualities()?.firstOrNull { it.selected }?.title ?: ""
                composer.U(-1346473113)
                val onItemClick = composer.f(onQualityClick)
                var rememberedOnItemClick = composer.K()
                // The handler is rebuilt only when f reports true for onQualityClick or K()
                // returns W.l_2.a; otherwise the stored one is reused.
                if (onItemClick || rememberedOnItemClick == W.l_2.a) {
                    rememberedOnItemClick = ClickHandler(19, onQualityClick)
                    composer.e0(rememberedOnItemClick)
                }
                val onClick = rememberedOnItemClick as (() -> Unit)
                composer.p(false)
                items.add(
                    DialogItem(
                        text = qualityLabel,
                        suffix = qualityValue,
                        iconRes = R.drawable.ic_settings,
                        onItemClick = onClick
                    )
                )
            }
            composer.p(false)

            composer.U(-1346470619)
            if (trackState.isBuffering()) {
                val languageLabel = U2.f_2.C(R.string.language, composer)
                // As with quality, this is the first selected audio track's title, or empty when
                // there is none.
                val languageValue =
                    trackState.getAnalytics()?.getAudioTracks()?.firstOrNull { it.selected }?.title ?: ""
                composer.U(-1346459545)
                val onItemClick = composer.f(onLanguageClick)
                var rememberedOnItemClick = composer.K()
                if (onItemClick || rememberedOnItemClick == W.l_2.a) {
                    rememberedOnItemClick = ClickHandler(20, onLanguageClick)
                    composer.e0(rememberedOnItemClick)
                }
                val onClick = rememberedOnItemClick as (() -> Unit)
                composer.p(false)
                items.add(
                    DialogItem(
                        text = languageLabel,
                        suffix = languageValue,
                        iconRes = R.drawable.ic_language,
                        onItemClick = onClick
                    )
                )
            }
            composer.p(false)

            composer.U(-1346457054)
            if (trackState.isPlaying()) {
                val subtitlesLabel = U2.f_2.C(R.string.subtitles, composer)
                val subtitleValue =
                    trackState.getAnalytics()?.getSubtitleTracks()?.firstOrNull { it.selected }?.title ?: ""
                composer.U(-1346445949)
                val onItemClick = composer.f(onSubtitlesClick)
                var rememberedOnItemClick = composer.K()
                if (onItemClick || rememberedOnItemClick == W.l_2.a) {
                    rememberedOnItemClick = ClickHandler(21, onSubtitlesClick)
                    composer.e0(rememberedOnItemClick)
                }
                val onClick = rememberedOnItemClick as (() -> Unit)
                composer.p(false)
                items.add(
                    DialogItem(
                        text = subtitlesLabel,
                        suffix = subtitleValue,
                        iconRes = R.drawable.ic_subtitles,
                        onItemClick = onClick
                    )
                )
            }
            composer.p(false)

            val fillMax = c_2.g(i0.l_2.a)
            composer.U(-1346439543)
            var changedInstance = composer.f(onMoreClick)
            var rememberedValue = composer.K()
            if (changedInstance || rememberedValue == W.l_2.a) {
                // Kind 1 runs the clicked entry's own handler first and then onMoreClick, on every
                // entry click.
                rememberedValue = ClickAction(1, onMoreClick)
                composer.e0(rememberedValue)
            }
            val onItemClick = rememberedValue as ((DialogItem) -> Unit)
            composer.p(false)
            ItemListSection.render(fillMax, items, onItemClick, composer, 0, 0)
        } else {
            composer.P()
        }
    }
}
