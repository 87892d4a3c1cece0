package app.tv.favorites

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The TV tab's switches: kind 0 is the HD switch, kind 1 the favourites switch. */
class ConfigUtils(private val fragment: TvPageFragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val vm = fragment.getPresenter2()
        fragment.lifecycleScope.launch {
            if (kind == 0) HdSelectorToggle(isChecked, vm)() else FavoriteSelectorToggle(isChecked, vm)()
        }
    }
}
