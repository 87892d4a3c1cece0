package menu.state

import app.ui.menu.MenuIcon

/**
 * Menu entry made of a type name, a title resource id and an icon. Two entries are equal only when
 * all three match. hashCode folds the same three values with multiplier 31, so equal entries hash
 * alike. toString labels it "MenuItem" rather than by its class name.
 */
class MenuItem2(val menuTypeName: String, val titleRes: Int, val icon: MenuIcon) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuItem2) return false

        if (menuTypeName != other.menuTypeName) return false
        if (titleRes != other.titleRes) return false
        if (!icon.equals(other.icon)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = menuTypeName.hashCode()
        result = 31 * result + titleRes
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "MenuItem(menuTypeName=" + menuTypeName + ", titleRes=" + titleRes + ", icon=" + icon + ")"
    }
}
