/*
 * Paints the window's root view with the background colour, then adds a ProxyHostFragment carrying
 * the package id over the container. Nothing happens without an activity.
 */
package intro

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import app.model.PackageMetadata
import app.promo.ProxyHostFragment
import info.zalvirex.btv.R

fun showPackageFragment(viewModel: IntroPresenter, packageInfo: PackageMetadata) {
    viewModel.activity?.let { activity ->
        activity.window.decorView.findViewById<View>(android.R.id.content)?.rootView?.setBackgroundResource(
            R.color.backgroundColor
        )
        // allowStateLoss lets the commit run after the activity saved its state, though the change
        // may then be lost on restore.
        activity.supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.container, ProxyHostFragment().apply {
                arguments = Bundle().apply {
                    putInt("ARG_PACKAGE_ID", packageInfo.id)
                }
            }, null)
        }
    }
}
