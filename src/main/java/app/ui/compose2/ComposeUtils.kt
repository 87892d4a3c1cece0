package app.ui.compose2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bootstrap.BaseApplication
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import info.zalvirex.btv.databinding.FragmentComposeBinding

/**
 * Binding factory for the base fragment. The view is attached to parent only when attachToParent
 * is true.
 */
class FragmentComposeInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(inflater, parent, attachToParent)
    }
}

object ComposeUtils {
    /** Whether Google Play services can be used on this device (the store's update check needs them). */
    fun isPlayServicesAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.globalContext) == ConnectionResult.SUCCESS
}
