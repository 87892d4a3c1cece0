package menu.state

import android.content.Context

/**
 * Menu event holding a Context and a menu type name. As a data class it compares both properties,
 * including the context; toString prints it as "ItemClicked(...)".
 */
data class ItemClickedEvent(val context: Context, val menuTypeName: String) :
    MenuEventSink {
    override fun toString(): String {
        return "ItemClicked(context=" + context + ", menuTypeName=" + menuTypeName + ")"
    }
}
