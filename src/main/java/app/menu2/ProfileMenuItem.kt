package app.menu2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.menu.MenuIcon
import info.zalvirex.btv.R
import menu.state.MenuItem2

/** An entry of the profile menu; label is the MenuType name that a click on it is handled by. */
enum class ProfileMenuItem(val label: String, val titleRes: Int, val image: ImageVector) {
    LOGIN("LOGIN", R.string.login, Icons.Filled.AccountCircle),
    NEW_CONTENT("NEW_ITEMS", R.string.new_content_tab_title, Icons.Filled.Star),
    TV_CODE("TV_LOGIN", R.string.menu_tv_code, Icons.Filled.Phone),
    DOWNLOAD_SETTINGS("DOWNLOADS", R.string.download_settings, Icons.Filled.Settings),
    PUSH_PERMISSIONS("PUSH_LIST", R.string.push_permissions, Icons.Filled.Notifications),
    FAVORITE("FAVORITES", R.string.favorite_screen_name, Icons.Filled.Favorite),
    HISTORY("HISTORY", R.string.menu_history, Icons.Filled.DateRange),
    DEVICES("DEVICES", R.string.menu_devices, Icons.Filled.Phone),
    PROMO_CODE("ENTER_PROMO_CODE", R.string.menu_promo_code, Icons.Filled.Star),
    SUBSCRIPTIONS("SUBSCRIPTIONS", R.string.buys, Icons.Filled.ShoppingCart),
    CARDS("CARD_LIST", R.string.menu_cards, Icons.Filled.ShoppingCart),
    RECEIPTS("PURCHASE_HISTORY", R.string.receipts, Icons.Filled.List),
    PROMO_CODE_LIST("VERIFY_PROMO", R.string.promo_codes, Icons.Filled.List),
    POLICY("AGREEMENT", R.string.menu_policy, Icons.Filled.Lock),
    DEBUG_MENU("DEBUG", R.string.menu_debug, Icons.Filled.Warning),
    FEEDBACK("SUPPORT", R.string.menu_feedback, Icons.Filled.Email),
    LOGOUT("LOGOUT", R.string.menu_logout, Icons.Filled.ExitToApp);

    fun toMenuItem() = MenuItem2(label, titleRes, MenuIcon(image))

    companion object {
        fun of(label: String) = values().first { it.label == label }
    }
}
