/*
 * Inflates the content scale activity binding from a LayoutInflater, for use wherever an
 * inflater-to-binding function is expected.
 */
package ui.binding

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityContentScaleBinding

object ContentScaleBindingInflater : (LayoutInflater) -> ActivityContentScaleBinding {
    override fun invoke(inflater: LayoutInflater): ActivityContentScaleBinding {
        return ActivityContentScaleBinding.inflate(inflater)
    }
}
