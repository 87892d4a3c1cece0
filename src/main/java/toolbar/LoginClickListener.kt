package toolbar

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import tv.obteza.phone.presentation.auth.DefaultAuthActivity

/** A dialog button that opens a screen, by kind: 3 is the main screen's sign-in dialog, which opens the sign-in screen. */
class LoginClickListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            3 -> activity.startActivity(Intent(activity, DefaultAuthActivity::class.java))
        }
    }
}
