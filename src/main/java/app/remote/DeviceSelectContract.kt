package app.remote

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.device3.Device

/** The device picker (PaymentContract kind 8, moved out of the merged contract for the remote drawer). */
class DeviceSelectContract : ActivityResultContract<Unit?, Device?>() {
    // The full-screen dialog activity by name, as createFullScreenDialogIntent builds it.
    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent().setClassName(context, "tv.obteza.phone.presentation.fullscreendialog.FullScreenDialogActivity").setAction("ACTION_DEVICE_SELECT")

    override fun parseResult(resultCode: Int, intent: Intent?): Device? = intent?.extras?.getParcelable<Device>("EXTRA_DEVICE")
}
