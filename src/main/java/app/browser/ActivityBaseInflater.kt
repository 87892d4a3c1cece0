/*
 * Wraps the generated binding's single-argument inflate as a Kotlin function object, for callers
 * that expect a LayoutInflater-to-binding function.
 */
package app.browser

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityBaseWithContainerBinding

// Inflater function for ActivityBaseWithContainerBinding.
class ActivityBaseInflater :
    Function1<LayoutInflater, ActivityBaseWithContainerBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityBaseWithContainerBinding {
        return ActivityBaseWithContainerBinding.inflate(inflater)
    }
}
