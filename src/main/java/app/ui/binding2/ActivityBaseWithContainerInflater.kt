/*
 * Singleton function object that inflates ActivityBaseWithContainerBinding from a LayoutInflater,
 * so the binding factory can be passed wherever a plain one-argument function is expected.
 */
package app.ui.binding2

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityBaseWithContainerBinding

internal object ActivityBaseWithContainerInflater :
    (@JvmSuppressWildcards LayoutInflater) -> @JvmSuppressWildcards ActivityBaseWithContainerBinding {

    override fun invoke(inflater: LayoutInflater): ActivityBaseWithContainerBinding =
        ActivityBaseWithContainerBinding.inflate(inflater)

}
