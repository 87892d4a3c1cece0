package app.remote

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.device3.Device
import tv.obteza.phone.presentation.fullscreendialog.FullScreenDialogActivity

/** The device picker (PaymentContract kind 8, moved out of the merged contract for the remote drawer). */
class DeviceSelectContract : ActivityResultContract<Unit?, Device?>() {
    // The full-screen dialog activity, as createFullScreenDialogIntent builds it.
    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(context, FullScreenDialogActivity::class.java).setAction("ACTION_DEVICE_SELECT")

    override fun parseResult(resultCode: Int, intent: Intent?): Device? = intent?.extras?.getParcelable<Device>("EXTRA_DEVICE")
}
