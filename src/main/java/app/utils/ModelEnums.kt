package app.utils

import app.model.Category
import app.model.PackageType

/** The model enums from their REST names; an absent or unknown name gives the first constant. */
object ModelEnums {
    fun packageTypeOf(name: String?): PackageType = PackageType.values().firstOrNull { it.name == name } ?: PackageType.EK

    fun kindOf(name: String?): Category = Category.values().firstOrNull { it.name == name } ?: Category.SINGLE
}
