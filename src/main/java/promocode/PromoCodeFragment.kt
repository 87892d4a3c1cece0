package promocode

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.drawer.BaseDrawerActivity
import app.ui.binding.PromoCodeNewBinding
import info.zalvirex.btv.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Menu ACTION_PROMO_CODE: a code field and its activate button. */
class PromoCodeFragment : BaseLifecycleFragment(PromoCodeNewBinding::inflate) {

    val viewModel: PromoCodeViewModel by viewModels()

    override val presenter: PromoCodeViewModel get() = viewModel

    /** An accepted code opens its package's page; a refused one says so. */
    override fun createViewJob() =
        viewModel.results
            .onEach { packageId ->
                if (packageId > 0) OpenPromoPackage(this, packageId)()
                else Toast.makeText(requireContext(), R.string.wrong_code, Toast.LENGTH_SHORT).show()
            }
            .launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseDrawerActivity)?.setPageTitle(R.string.menu_promo_code)
        val binding = binding as PromoCodeNewBinding
        binding.btnActivate.setOnClickListener(ActivateClickListener(this))
        binding.etCode.setOnEditorActionListener(CodeEditorAction(this))
    }
}
