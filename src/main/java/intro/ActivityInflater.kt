/*
 * A function object that inflates the intro activity's view binding from a LayoutInflater.
 */
package intro

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityZalvirexBinding

object ActivityInflater : (LayoutInflater) -> ActivityZalvirexBinding {
    override fun invoke(inflater: LayoutInflater): ActivityZalvirexBinding = ActivityZalvirexBinding.inflate(inflater)
}
