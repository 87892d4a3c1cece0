/*
 * Inflates the compose fragment layout as a three-argument function, so it can be passed where a
 * binding factory is expected, as DownloadSettingsFragment does.
 */
package app.downloadsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

internal object ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentComposeBinding = FragmentComposeBinding.inflate(
        inflater,
        container,
        attachToParent
    )
}
