/*
 * Exposes the generated ActivityPackageBinding inflate function as one shared static function
 * value.
 */
package binding

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityPackageBinding

class PackageBindingInflater {
    companion object {
        @JvmField
        val instance: (LayoutInflater) -> ActivityPackageBinding = ActivityPackageBinding::inflate
    }
}
