package app.promo

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The present dialog's buttons: 0 positive (SkipActionCollector), 1 negative (SecondActionCollector). */
class PresentDialogButton(private val fragment: ProxyHostFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            if (kind == 0) SkipActionCollector(fragment).collect(this) else SecondActionCollector(fragment).collect(this)
        }
    }
}
