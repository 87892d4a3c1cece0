package promocode

import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.binding.PromoCodeNewBinding
import kotlinx.coroutines.launch

/** Kind 19 of the merged app.ui.ClickDispatcher, moved out: the activate button. */
class ActivateClickListener(private val target: PromoCodeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val f = target
        val presenter = f.viewModel
        // The code is read at click time, and binding must be non-null here or the !! throws.
        val c = (f.binding!! as PromoCodeNewBinding).etCode.text.toString()
        presenter.viewModelScope.launch { presenter.submitCode(c) }
    }
}
