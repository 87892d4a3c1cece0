package ui.settings

import androidx.compose.foundation.text.KeyboardActionScope
import app.download.DialogItem

/**
 * Shared callback: kinds 0-3 handle a clicked [DialogItem] by running its own action
 * and then [onClick]; the other kinds are keyboard actions that only run [onClick].
 */
class ClickAction(
    val kind: Int,
    val onClick: () -> Unit,
) : (Any?) -> Unit {
    /**
     * An item of the wrong type throws ClassCastException before onClick runs: DialogItem for
     * kinds 0-3, KeyboardActionScope for every other kind.
     */
    override fun invoke(item: Any?) = when (kind) {
        // A null onItemClick is skipped, and onClick still runs.
        0 -> { (item as DialogItem).onItemClick?.invoke(); onClick() }
        1 -> { (item as DialogItem).onItemClick?.invoke(); onClick() }
        2 -> { (item as DialogItem).onItemClick?.invoke(); onClick() }
        3 -> { (item as DialogItem).onItemClick?.invoke(); onClick() }
        4 -> { (item as KeyboardActionScope); onClick() }
        5 -> { (item as KeyboardActionScope); onClick() }
        6 -> { (item as KeyboardActionScope); onClick() }
        7 -> { (item as KeyboardActionScope); onClick() }
        8 -> { (item as KeyboardActionScope); onClick() }
        9 -> { (item as KeyboardActionScope); onClick() }
        else -> { (item as KeyboardActionScope); onClick() }
    }
}
