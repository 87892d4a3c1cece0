/*
 * Renders one track picker list chosen by kind: 0 shows video tracks, 1 shows audio tracks and any
 * other value shows subtitle tracks. Each branch that is not skipped turns every track into a
 * DialogItem with its title and selected flag. Each row also gets a remembered SelectTrackAction
 * built from trackState, the track and a branch number 0, 1 or 2. A remembered ClickAction around
 * onClose is then passed with the rows to ItemListSection.render. The branches differ only in the
 * track list read, the group keys and the numbers given to SelectTrackAction and ClickAction.
 */
package ui.settings

import E.c_2
import E.y_2
import androidx.compose.runtime.Composer
import app.download.DialogItem
import app.download.ItemListSection
import app.util3.q_2
import player2.MediaPlayer

/**
 * Content of a track picker bottom sheet; [kind] selects which track list of
 * [trackState] is shown.
 */
class TrackListSheet(
    val trackState: MediaPlayer,
    val onClose: () -> Unit,
    val kind: Int,
) : (y_2, Composer, Int) -> Unit {
    override fun invoke(scope: y_2, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The list is rebuilt unless bits 0x11 of changed are exactly 0x10 and
                // composer.skipping returns true. For example, changed = 0x01 always rebuilds, while
                // changed = 0x10 with B() true goes to P() instead.
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    val fillMax = c_2.g(androidx.compose.ui.Modifier)
                    composer.startReplaceGroup(-273483263)
                    // The list is read once per pass and rows follow its order, so an empty list
                    // renders a section with no rows.
                    val trackStateItems = trackState.getVideoTracks()
                    // The constructor argument only sets the starting capacity. Rows are still
                    // added one per track below.
                    val items = ArrayList<DialogItem>(q_2.R(trackStateItems))
                    for (item in trackStateItems) {
                        val title = item.title
                        val isSelected = item.isSelected
                        // Every iteration opens a group with the same key, so remembered actions
                        // are matched to tracks by position. A different track object at an index
                        // is caught by changedInstance(item) and gets a new action.
                        composer.startReplaceGroup(-1031994136)
                        // Using or instead of || makes both checks run on every pass, so each
                        // changedInstance call keeps its own slot. Short-circuiting would shift
                        // the following slots whenever trackState had changed.
                        val varInvalid = composer.changedInstance(trackState) or (composer.changedInstance(item))
                        var it = composer.rememberedValue()
                        // The stored action is reused unless a check reports true or K() returns
                        // androidx.compose.runtime.Composer.Empty. A new one is then stored with e0.
                        if (varInvalid || it == androidx.compose.runtime.Composer.Empty) {
                            it = SelectTrackAction(trackState, item, 0)
                            composer.updateRememberedValue(it)
                        }
                        val onClick = it as (() -> Unit)
                        composer.endReplaceGroup()
                        // Every track whose isSelected is true is passed as selected, so zero, one
                        // or several rows can carry the flag.
                        items.add(
                            DialogItem(
                                text = title,
                                onItemClick = onClick,
                                isSelected = isSelected
                            )
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-273473649)
                    var changedInstance = composer.changed(onClose)
                    var rememberedValue = composer.rememberedValue()
                    if (changedInstance || rememberedValue == androidx.compose.runtime.Composer.Empty) {
                        // In the shown ClickAction, kinds 0, 2 and 3 behave alike. Given a
                        // DialogItem, they run its onItemClick, here the remembered
                        // SelectTrackAction, and then onClose.
                        rememberedValue = ClickAction(0, onClose)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onItemClick = rememberedValue as ((DialogItem) -> Unit)
                    composer.endReplaceGroup()
                    ItemListSection.render(fillMax, items, onItemClick, composer, 0, 0)
                } else {
                    // On a skip, the rows from the last run stay in place even if the track list
                    // has changed since then.
                    composer.skipToGroupEnd()
                }
            }
            // Audio picker: the same steps as kind 0, with its own group keys, number 1 for
            // SelectTrackAction and ClickAction kind 2.
            1 -> {
                // Same skip rule as kind 0: changed = 0x10 with a skipping composer goes to
                // skipToGroupEnd.
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    val fillMax = c_2.g(androidx.compose.ui.Modifier)
                    composer.startReplaceGroup(-789561908)
                    val trackStateItems = trackState.getAudioTracks()
                    val items = ArrayList<DialogItem>(q_2.R(trackStateItems))
                    for (item in trackStateItems) {
                        val title = item.title
                        val isSelected = item.isSelected
                        composer.startReplaceGroup(1508280883)
                        // Both checks again run unconditionally so that slot positions stay
                        // stable.
                        val varInvalid = composer.changedInstance(trackState) or (composer.changedInstance(item))
                        var it = composer.rememberedValue()
                        if (varInvalid || it == androidx.compose.runtime.Composer.Empty) {
                            it = SelectTrackAction(trackState, item, 1)
                            composer.updateRememberedValue(it)
                        }
                        val onClick = it as (() -> Unit)
                        composer.endReplaceGroup()
                        items.add(
                            DialogItem(
                                text = title,
                                onItemClick = onClick,
                                isSelected = isSelected
                            )
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-789552418)
                    var changedInstance = composer.changed(onClose)
                    var rememberedValue = composer.rememberedValue()
                    if (changedInstance || rememberedValue == androidx.compose.runtime.Composer.Empty) {
                        rememberedValue = ClickAction(2, onClose)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onItemClick = rememberedValue as ((DialogItem) -> Unit)
                    composer.endReplaceGroup()
                    ItemListSection.render(fillMax, items, onItemClick, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for every kind other than 0 and 1, so kind 2 or any unexpected value
                // shows subtitles. SelectTrackAction gets 2 and ClickAction gets kind 3.
                if ((changed and 0x11) != 0x10 || !composer.skipping) {
                    val fillMax = c_2.g(androidx.compose.ui.Modifier)
                    composer.startReplaceGroup(2071937596)
                    val trackStateItems = trackState.getSubtitleTracks()
                    val items = ArrayList<DialogItem>(q_2.R(trackStateItems))
                    for (item in trackStateItems) {
                        val title = item.title
                        val isSelected = item.isSelected
                        composer.startReplaceGroup(-833631069)
                        val varInvalid = composer.changedInstance(trackState) or (composer.changedInstance(item))
                        var it = composer.rememberedValue()
                        if (varInvalid || it == androidx.compose.runtime.Composer.Empty) {
                            it = SelectTrackAction(trackState, item, 2)
                            composer.updateRememberedValue(it)
                        }
                        val onClick = it as (() -> Unit)
                        composer.endReplaceGroup()
                        items.add(
                            DialogItem(
                                text = title,
                                onItemClick = onClick,
                                isSelected = isSelected
                            )
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(2071947210)
                    var changedInstance = composer.changed(onClose)
                    var rememberedValue = composer.rememberedValue()
                    if (changedInstance || rememberedValue == androidx.compose.runtime.Composer.Empty) {
                        // Kind 3 takes the same path as kinds 0 and 2 in the shown ClickAction, so
                        // a tap runs the row's action and then onClose in all three pickers.
                        rememberedValue = ClickAction(3, onClose)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onItemClick = rememberedValue as ((DialogItem) -> Unit)
                    composer.endReplaceGroup()
                    // render receives the per-track rows and the shared handler that runs the
                    // selection and then closes, with the same trailing zero arguments as the
                    // other branches.
                    ItemListSection.render(fillMax, items, onItemClick, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
