/*
 * Function object that inflates the activity's view binding from a LayoutInflater. It can be
 * passed wherever a (LayoutInflater) -> binding function is expected.
 */
package app.viewbinding

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityZalvirexBinding

internal class ActivityBindingInflater : (LayoutInflater) -> ActivityZalvirexBinding {
	override fun invoke(inflater: LayoutInflater): ActivityZalvirexBinding {
		return ActivityZalvirexBinding.inflate(inflater)
	}
}
