/*
 * Wraps the generated binding's static inflate call in a function object, so a fragment base class
 * can take layout inflation as a constructor argument.
 */
package app.packages

import info.zalvirex.btv.databinding.FragmentComposeNestedBinding
import android.view.LayoutInflater
import android.view.ViewGroup

class ComposeNestedInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeNestedBinding> {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentComposeNestedBinding {
    return FragmentComposeNestedBinding.inflate(inflater, parent, attachToParent)
  }
}
