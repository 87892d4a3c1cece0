/*
 * Hosts the package screen as a Hilt fragment that gets its PackageViewModel from viewModels() and
 * returns that same instance from both overridden base-class properties. After the base view setup
 * runs, it fills the layout's compose view with content driven by that view model.
 */
package app.packages

import cardpay.BaseCardPayFragment
import cardpay.BaseViewModel
import app.base.ScopedViewModel
import info.zalvirex.btv.databinding.FragmentComposeNestedBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.AutoScrollController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PackageFragment : BaseCardPayFragment(ComposeNestedInflater()) {

  private val viewModelProvider: PackageViewModel by viewModels()

  override val bottomSheetBehavior: ScopedViewModel
    get() = viewModelProvider

  override val viewModel: BaseViewModel
    get() = viewModelProvider

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding!! as FragmentComposeNestedBinding).composeView.setContent {
      AutoScrollController(viewModelProvider)
    }
  }
}
