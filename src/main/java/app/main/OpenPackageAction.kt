package app.main

import android.content.Intent
import tv.obteza.phone.presentation.main.MainActivity
import tv.obteza.phone.presentation.packagescreen.PackageActivity

/** The present dialog's button: opens the package screen from the main screen (the main-screen kind moved out of [NavigationAction]). */
class OpenPackageAction(private val activity: MainActivity, private val packageId: Int) : () -> Unit {
    override fun invoke() {
        activity.run {
                // The previous-screen label depends on the source, and EXTRA_IS_GO_BACK_WHEN_BUY
                // is false for both launch paths.
                startActivity(
                    Intent(this, PackageActivity::class.java)
                        .setAction("ACTION_PACKAGE")
                        .putExtra("EXTRA_PACKAGE_ID", packageId)
                        .putExtra("EXTRA_PREVIOUS_SCREEN", "с главного экрана")
                        .putExtra("EXTRA_IS_GO_BACK_WHEN_BUY", false)
                )
        }
    }
}
