package apps

import android.content.pm.PackageManager
import core.AppUtils

/** Whether the SberBank app (which pays by SberPay) is installed. */
fun isSberPayAvailable(): Boolean = isInstalled("ru.sberbankmobile")

/** Whether the Tinkoff app (which pays by Tinkoff Pay) is installed. */
fun isTinkoffPayAvailable(): Boolean = isInstalled("com.idamob.tinkoff.android")

private fun isInstalled(packageName: String): Boolean = try {
    AppUtils.getAppContext().packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
